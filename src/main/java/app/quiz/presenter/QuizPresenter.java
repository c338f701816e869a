/*
 * Starts the quiz-list network request: the caller's map becomes the request data, QuizService
 * parses the reply for QUIZ_LIST_BY_TYPE, and the callback is passed through.
 */
package app.quiz.presenter;

import app.quiz.action.QuizAction;
import app.quiz.service.QuizService;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class QuizPresenter extends RequestManager {

    public void loadQuizList(Map<String,String> data,TypedResponseCallback callback){
        processNetAction(
                QuizService.getInstance(),
                QuizAction.QUIZ_LIST_BY_TYPE,
                data,
                callback);
    }
}
