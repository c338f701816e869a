/*
 * Defines two profession request action IDs and, in prepare, chooses each one's relative endpoint
 * URL.
 */
package profession.action;

import app.core.http.BaseRequest2;

public class ProfessionAction extends BaseRequest2 {

    public static final int ACTION_PROFESSION_LIST = nextId();
    public static final int ACTION_COMPLETE_INFO = nextId();

    public ProfessionAction(int actionId, Object inData) {
        super(actionId, inData);
    }

    @Override
    public void prepare(int actionId, Object inData) {
        // An action ID matching neither constant leaves the relative URL unset.
        if (ACTION_PROFESSION_LIST == actionId) {
            setRelativeUrl("bms-api/base/profession/list");
        }else if(ACTION_COMPLETE_INFO == actionId){
            setRelativeUrl("bms-api/message/getCompleteInformation");
        }

    }
}
