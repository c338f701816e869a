/*
 * Builds and dispatches either one request or a queue of RequestTask entries through a BaseRequest
 * processor, then routes each processor callback to whichever listener type is set. execute()
 * either sends a single task or drains pendingTasks. For a single request with no task yet, it
 * first builds one from the builder's own actionId, data and processor. A queue goes out one task
 * per call when serial and all at once otherwise. Two counters are shared by dispatch and the
 * callbacks: remainingCount tracks requests not yet sent and responseCount tracks responses still
 * expected, and once responseCount reaches zero later callbacks are ignored. Serial batches and
 * serial polling advance from onSuccess2 or onFailure, while non-serial timed polling runs on a
 * PollingTimer background thread.
 */
package com.framework.lib.net.simple;

import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.http.BaseRequest;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 轮询和错误重试仅支持单请求
 * 优先取任务级别的参数
 */
public class RequestBuilder implements ResponseCallback, LifecycleObserver {
    //extend from builder or single use
    private int actionId;
    /**
     * Builder-level fallbacks: dispatch uses requestData, otherData and processor only when the
     * task's own value is null.
     */
    private Object requestData;
    //delivery data
    private Object otherData;
    /**
     * setProcessor fills this through BaseRequest.getInstance, and a task's own processor takes
     * precedence.
     */
    private BaseRequest processor;
    /**
     * request contains in bundle
     */
    ConcurrentLinkedQueue<RequestTask> pendingTasks;
    //latest request
    private RequestTask currentTask;
    /**
     * When true, the task that execute builds from builder fields is marked sync, so dispatch
     * hands it to onRequestQueued instead of onRequestCreated.
     */
    private boolean startImmediately;
    //outer responseCallback
    private Object listener;
    //for activity or fragment
    private String tag;
    /**
     * Passed as-is to SingleCallback and BatchCallback methods.
     */
    private RequestContext context;
    /**
     * When true, only one request goes out per execute or per callback, so a batch or poll moves
     * on only after the previous response.
     */
    private boolean serial;
    /**
     * Milliseconds that PollingTimer uses as its delay and, for non-serial polling, also as its
     * period. Zero or less sends polls without any timer.
     */
    private int pollingInterval;
    private boolean polling;
    //pollingTimer
    private PollingTimer poller;
    //request error retry count
    private int retryCount;
    /**
     * When set, onFailure resets a SingleCallback builder on its first error, and onSuccess2
     * resets after delivering to any other listener type.
     */
    private boolean stopOnError;
    //response callbacks still expected
    AtomicInteger responseCount;
    //requests still to dispatch
    AtomicInteger remainingCount;
    /**
     * pair first->request
     * pair second->response
     */
    private ConcurrentLinkedQueue<Pair<IRequest, IResponse>> results = new ConcurrentLinkedQueue<>();

    /**
     * The tag groups every request of this builder so reset can cancel them; it comes from the
     * delivery object's hashCode, or from this builder's when delivery is null. A LifecycleOwner
     * delivery gets this builder as observer so ON_DESTROY runs onDestroy, while a
     * ResponseCallback delivery is not bound.
     */
    private RequestBuilder(Object delivery) {
        if (delivery == null) {
            tag = Integer.toString(hashCode());
        } else {
            tag = Integer.toString(delivery.hashCode());
            if (delivery instanceof ResponseCallback) {
                //no need delivery
            } else if (delivery instanceof LifecycleOwner) {
                //bind observer
                //remove first to avoid double registration
                ((LifecycleOwner) delivery).getLifecycle().removeObserver(this);
                ((LifecycleOwner) delivery).getLifecycle().addObserver(this);
            }
        }
        // Both counters start at one for a single request: one dispatch and one expected response.
        remainingCount = new AtomicInteger(1);
        responseCount = new AtomicInteger(1);
    }

    /**
     * Splits the collected pairs into two parallel lists, in callback arrival order, so that index
     * i of requests matches index i of responses. With no results, both lists stay null.
     */
    private void deliverResults() {
        Iterator<Pair<IRequest, IResponse>> iterator = results.iterator();
        List<IRequest> requests = null;
        List<IResponse> responses = null;
        if (iterator.hasNext()) {
            requests = new ArrayList<>(results.size());
            responses = new ArrayList<>(results.size());
        }
        Pair<IRequest, IResponse> next;
        while (iterator.hasNext()) {
            next = iterator.next();
            requests.add(next.first);
            responses.add(next.second);
        }
        ((BatchCallback) listener).onBatchResult(context, requests, responses);
    }

    /**
     * Only a single request with retries left is retried: one retry is used, one more response is
     * expected, and execute sends currentTask again. For example, retryCount 2 allows two extra
     * dispatches after the first. Returns false for batches or once retries are used up.
     */
    private boolean retryRequest() {
        if (isSingle() && retryCount > 0) {
            retryCount--;
            //add response callback len
            responseCount.incrementAndGet();
            execute();
            return true;
        }
        return false;
    }

    /**
     * A builder counts as single only while no pendingTasks queue exists; an empty queue still
     * counts as a batch.
     */
    private boolean isSingle() {
        return pendingTasks == null;
    }

    /**
     * Schedules the next serial poll. Nothing happens once remainingCount is zero or below. With
     * no interval, the next request goes out right away; otherwise a one-shot PollingTimer fires
     * after pollingInterval ms and replaces any running one.
     */
    private void startPolling() {
        if (remainingCount.get() <= 0) {
            return;
        }
        if (pollingInterval <= 0) {
            remainingCount.decrementAndGet();
            dispatch(currentTask);
            return;
        }
        if (poller != null) {
            poller.cancel();
        }
        poller = new PollingTimer(pollingInterval, 0);
        poller.start();
    }

    public static RequestBuilder create(Object delivery) {
        return new RequestBuilder(delivery);
    }

    /**
     * Cancels in-flight requests by tag and zeroes both counters, so later callbacks are dropped
     * by the responseCount check and startPolling sends nothing more.
     */
    public void reset() {
        //cancel request
        BaseRequest.cancelRequest(tag);
        if (pendingTasks != null) {
            pendingTasks.clear();
        }
        if (remainingCount != null) {
            remainingCount.getAndSet(0);
        }
        if (responseCount != null) {
            responseCount.getAndSet(0);
        }
        if (poller != null) {
            poller.cancel();
            poller = null;
        }
    }

    /**
     * Needs a queue, a current task or a non-zero actionId, and rejects polling or retries for
     * batches. The task built from builder fields is kept as currentTask, so repeat calls from
     * retries or polling reuse it.
     */
    public RequestBuilder execute() {
        if (pendingTasks == null && currentTask == null && actionId == 0) {
            throw new IllegalArgumentException("u need at least a builder or actionId");
        }
        boolean single = isSingle();
        if (!single) {
            if (polling) {
                throw new IllegalArgumentException("u can use pollingIntervals or pollingCount but just single request");
            }
            if (retryCount > 0) {
                throw new IllegalArgumentException("u can use errorRetryCount but just single request");
            }
        }
        if (pendingTasks == null && currentTask == null) {
            RequestTask requestTask = RequestTask.of(actionId);
            requestTask.setRequestData(requestData);
            requestTask.setOtherData(otherData);
            requestTask.setProcessor(processor);
            currentTask = requestTask;
            if (startImmediately) {
                currentTask.enableSync();
            }
        }

        //--dispatch
        if (single) {
            // The first dispatch is counted against remainingCount before it is sent.
            remainingCount.decrementAndGet();
            dispatch(currentTask);
            //polling
            if (polling) {
                if (serial) {
                    //do nothing on requestBuilder execute
                    //wait for onresponse callback
                } else {
                    if (pollingInterval > 0) {
                        // Non-serial timed polling: the first tick comes after one interval and
                        // then every interval, until the timer task drives remainingCount to zero.
                        poller = new PollingTimer(pollingInterval, pollingInterval);
                        poller.start();
                    } else {
                        // The remaining requests go out at once until remainingCount reaches 0.
                        while (remainingCount.getAndDecrement() > 0) {
                            // getAndDecrement tests the old value. With remainingCount 3 at
                            // execute, the first dispatch leaves 2, the loop sends two more, and
                            // the final check leaves -1, so three requests go out in all.
                            dispatch(currentTask);
                        }
                    }
                }
            }
        } else {
            // Serial batch: one queued task per call, with later calls coming from the response
            // callbacks. An empty queue just returns.
            if (serial) {
                remainingCount.decrementAndGet();
                RequestTask poll = pendingTasks.poll();
                if (poll == null) {
                    return this;
                } else {
                    dispatch(poll);
                }
            } else {
                // Parallel batch: every queued task goes out now, and remainingCount drops once
                // per polled entry.
                while (!pendingTasks.isEmpty()) {
                    RequestTask task = pendingTasks.poll();
                    remainingCount.decrementAndGet();
                    if (task != null) {
                        dispatch(task);
                    }
                }
            }
        }
        return this;
    }

    public RequestBuilder setRequestData(Object requestData) {
        this.requestData = requestData;
        return this;
    }

    /**
     * Runs on the owner's ON_DESTROY. Besides reset, it zeroes retries and polling and releases
     * the collected results.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        reset();
        retryCount = 0;
        pollingInterval = 0;
        polling = false;
        if (results != null) {
            results.clear();
            results = null;
        }
    }

    public RequestBuilder setActionId(int actionId) {
        this.actionId = actionId;
        return this;
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        // Both checks drop callbacks that arrive after reset or after every expected response has
        // been counted.
        if (listener == null) {
            return;
        }
        if (responseCount.get() <= 0) {
            return;
        }
        // Decremented before the listener branches so they see how many responses are still
        // expected.
        responseCount.decrementAndGet();

        if (listener != null) {
            if (listener instanceof SingleCallback) {
                ((SingleCallback) listener).onError(context, request, response);
                // With stopOnError set, an error resets the builder. Otherwise, after the last
                // expected response, a remaining retry is used before onStart. Calling onStart
                // lets the caller reset its state.
                if (responseCount.get() <= 0 || stopOnError) {
                    if (stopOnError) {
                        reset();
                    } else {
                        if (retryRequest()) {
                            return;
                        }
                    }
                    //in case forget to reset state
                    ((SingleCallback) listener).onStart();
                    return;
                } else {
                    //do normal next,do nothing
                }
            } else if (listener instanceof BatchCallback) {
                // A failure is stored like a success, and the batch is delivered once the last
                // expected response arrives.
                results.offer(new Pair<>(request, response));
                if (responseCount.get() <= 0) {
                    deliverResults();
                    return;
                } else {
                    //do normal next,do nothing
                }
            } else if (listener instanceof ResponseHandler) {
                ((ResponseHandler) listener).onError(request, response);
                if (responseCount.get() <= 0) {
                    return;
                } else {
                    //do normal next,do nothing
                }
            } else if (listener instanceof ResponseCallback) {
                ((ResponseCallback) listener).onFailure(request, response);
                if (responseCount.get() <= 0) {
                    return;
                } else {
                    //do normal next,do nothing
                }
            }
        }

        // A failure that is not the last expected response does not retry. A batch moves on to
        // its next serial task, and serial single polling schedules the next poll.
        boolean single = isSingle();
        if (!single) {
            execute();
        } else {
            if (polling && serial) {
                //single request next request
                //ignore retry
                startPolling();
            }
        }
    }

    public RequestBuilder setProcessor(Class<? extends BaseRequest> clazz) {
        processor = BaseRequest.getInstance(clazz);
        return this;
    }

    public RequestBuilder setListener(ResponseHandler listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Resolves each setting task-first, then from the builder: processor, actionId, request data
     * and other data. For example, a task with actionId 0 and a builder actionId of 7 is sent as
     * 7. If both are 0 or less, nothing is sent and the counters stay as they were.
     */
    private void dispatch(RequestTask task) {
		BaseRequest processor1;
		if(task.getProcessor()==null){
			processor1=processor;
		}else{
			processor1=task.getProcessor();
		}
		// A processor missing on both the task and the builder throws here.
		if(processor1==null){
			throw new IllegalArgumentException("u need at least a processor");
		}
		int resolveActionId;
		if(task.getActionId()<=0){
			resolveActionId=actionId;
		}else{
			resolveActionId=task.getActionId();
		}
		if(resolveActionId<=0){
			return;
		}

        boolean sync = task.isSync();

        Object resolveInput;
        if (task.getRequestData() == null) {
            resolveInput = requestData;
        } else {
            resolveInput = task.getRequestData();
        }

        Object resolveOther;
        if (task.getOtherData() == null) {
            resolveOther = otherData;
        } else {
            resolveOther = task.getOtherData();
        }
        // Each request carries the builder's tag, so reset can cancel it, and registers this
        // builder as its response listener.
        IRequest request = new IRequest(tag);
        request.setResponseListener(this);
        request.setActionId(resolveActionId);
        request.setRequestData(resolveInput);
        request.setOtherData(resolveOther);
        if (sync) {
            processor1.onRequestQueued(request);
        } else {
            processor1.onRequestCreated(request);
        }
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        if (listener == null) {
            return;
        }
        if (responseCount.get() <= 0) {
            return;
        }
        responseCount.decrementAndGet();

        if (listener != null) {
            if (listener instanceof SingleCallback) {
                ((SingleCallback) listener).onResponse(context, request, response);
                // After the last expected response, onStart is called.
                if (responseCount.get() <= 0) {
                    //in case forget to reset state
                    ((SingleCallback) listener).onStart();
                    return;
                } else {
                    //do normal next,do nothing
                }
            } else if (listener instanceof BatchCallback) {
                // For a single request with retries left, a success is sent again and counted.
                // Results are delivered only after the last response, once no retry is left.
                results.add(new Pair<>(request, response));
                if (stopOnError) {
                    reset();
                    ((BatchCallback) listener).onStart();
                    return;
                } else {
                    if (!retryRequest() && responseCount.get() <= 0) {
                        deliverResults();
                        return;
                    }
                }
            } else if (listener instanceof ResponseHandler) {
                ((ResponseHandler) listener).onResponse(request, response);
                if (stopOnError) {
                    reset();
                    return;
                } else {
                    if (!retryRequest() && responseCount.get() <= 0) {
                        return;
                    }
                }
            } else if (listener instanceof ResponseCallback) {
                ((ResponseCallback) listener).onSuccess2(request, response);
                if (stopOnError) {
                    reset();
                    return;
                } else {
                    if (!retryRequest() && responseCount.get() <= 0) {
                        return;
                    }
                }
            }
        }

        // A response that did not end the run moves things on: batches call execute for the next
        // serial task, and serial single polling schedules the next poll.
        boolean single = isSingle();
        if (!single) {
            execute();
        } else {
            if (polling && serial) {
                //single request next request
                startPolling();
            }
        }
    }

    /**
     * Wraps one java.util.Timer and its task. The task fires currentTask on the timer's background
     * thread, so dispatch and the counters are touched off the caller's thread.
     */
    class PollingTimer {
        private int delay;
        private long period;
        private Timer timer;
        private TimerTask task;

        PollingTimer(int delay, long period) {
            this.delay = delay;
            this.period = period;
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    dispatch(currentTask);
                    //serial polling schedules one run at a time; otherwise stop once all requests are sent
                    if (serial || remainingCount.decrementAndGet() <= 0) {
                        PollingTimer.this.cancel();
                    }
                }
            };
        }

        /**
         * A period above zero repeats with fixed delay between runs; otherwise the task runs once
         * after the delay.
         */
        void start() {
            if (period > 0) {
                timer.schedule(task, delay, period);
            } else {
                timer.schedule(task, delay);
            }
        }

        /**
         * A cancelled Timer cannot schedule again, which is why startPolling creates a new
         * PollingTimer each time.
         */
        void cancel() {
            if (timer != null) {
                timer.cancel();
                if (task != null) {
                    task.cancel();
                }
            }
        }
    }
}
