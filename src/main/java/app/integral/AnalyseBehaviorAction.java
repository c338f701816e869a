/*
 * Defines the request action that posts a behaviour code to the integral analyseBehavior endpoint.
 */
package app.integral;

import app.core.http.BaseRequest2;

/**
 * 积分行为分析Action
 */
public class AnalyseBehaviorAction extends BaseRequest2 {
    /**
     * Id assigned by nextId when the class loads. IntegralApi and IntegralRequest compare against
     * it.
     */
    public static final int analyseAction = nextId(); // 积分上报Action

    public AnalyseBehaviorAction(int action, Object handler) {
        super(action, handler);
    }

    @Override
    public void prepare(int requestId, Object handler) {
        // Other request ids get no URL set.
        if (requestId == analyseAction) {
            setRelativeUrl("integral-api/behavior/analyseBehavior");
        }
    }
}
