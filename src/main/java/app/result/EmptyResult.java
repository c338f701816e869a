/*
 * Result with code 0, no label and null data; its constructor is protected.
 */
package app.result;

public class EmptyResult extends ApiResult {

    protected EmptyResult() {
        super(0, null, null);
    }
}
