package app.form.lib.listener;

/**
 * 选择附件的表单项：宿主页面按 getRequestCode() 把选到的文件交回给它
 */
public interface SelectFileListener {

    int getRequestCode();
}
