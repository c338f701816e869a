/*
 * Wraps data from a successful face-recognition call under code 20481.
 */
package app.result;

public class FaceRecognitionSuccessResult extends ApiResult {

    public FaceRecognitionSuccessResult(Object data) {
        super(20481, "人脸识别接口成功", data);
    }
}
