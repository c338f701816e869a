package app.platform.base.model.task;

/**
 * State of a task as pushed to the task pop-up: the activity passes it as JSON in "extra_data1"
 * and TaskHandlePresenter reads it with Gson. Numbers come as strings (state, lotteryCount).
 */
public class TaskState {

    /** handling state; a positive number means the task was handled */
    private String state;

    private String title;

    private String content;

    /** id of the main task whose result is loaded */
    private String mainTaskId;

    /** lottery chances left */
    private String lotteryCount;

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMainTaskId() {
        return mainTaskId;
    }

    public String getLotteryCount() {
        return lotteryCount;
    }
}
