/*
 * Defines the id for the quiz-list request, and prepare points that id at a form-encoded relative
 * URL; QuizService matches the same id when parsing the reply.
 */
package app.quiz.action;

import app.core.http.BaseRequest2;

public class QuizAction extends BaseRequest2 {
    public static final int QUIZ_LIST_BY_TYPE = BaseRequest2.nextId();

    public QuizAction(int actionId, Object data) {
        super(actionId, data);
    }

    @Override
    public void prepare(int actionId, Object data) {
        if (actionId == QUIZ_LIST_BY_TYPE) {
            setRelativeUrl("cms-api/quiz/findQuizListByQuizType").asForm();
        }
    }
}
