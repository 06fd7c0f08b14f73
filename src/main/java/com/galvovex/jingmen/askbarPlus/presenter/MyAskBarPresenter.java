/*
 * Loads the current user's two ask-bar lists, questions asked and questions followed, through POST
 * requests and delivers each list to whichever of the two views the constructor was given. Each
 * load method builds a signed query string, keeps the returned Call in its own field, and passes
 * an anonymous callback. That callback parses the response into a bean list for the view or, on
 * failure, gives the view a List that holds no elements. detachView clears both views and cancels
 * both calls. onDestroy does nothing, so cleanup depends on callers invoking detachView.
 */
package com.galvovex.jingmen.askbarPlus.presenter;

import android.content.Context;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.askbarPlus.view.MyAskBarFollowsView;
import com.galvovex.jingmen.askbarPlus.view.MyAskBarQuestionView;
import com.galvovex.jingmen.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.jingmen.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;

public class MyAskBarPresenter implements Presenter {

    /**
     * Used only to read the sid string while building the two request paths.
     */
    private Context context;
    private MyAskBarQuestionView questionView;
    private MyAskBarFollowsView followsView;
    /**
     * Key passed to SignUtil.sign by both URL builders; the shown code never reassigns it after
     * this initializer.
     */
    private String signKey = "";
    /**
     * Holds the most recent question request so detachView can cancel it; each loadQuestionList
     * call overwrites it, so only the latest request is cancelled.
     */
    private Call questionCall;
    /**
     * Same role as questionCall, for the follows request started by loadFollowsList.
     */
    private Call followsCall;

    /**
     * A presenter built this way has no follows view, so loadFollowsList results are dropped by
     * the null checks in its callbacks.
     */
    public MyAskBarPresenter(Context context, MyAskBarQuestionView questionView) {
        this.context = context;
        this.questionView = questionView;
    }

    /**
     * Counterpart of the constructor above: questionView stays null, so question-list results are
     * ignored.
     */
    public MyAskBarPresenter(Context context, MyAskBarFollowsView followsView) {
        this.context = context;
        this.followsView = followsView;
    }

    /**
     * Use this form when one screen shows both lists through the same presenter.
     */
    public MyAskBarPresenter(Context context, MyAskBarQuestionView questionView, MyAskBarFollowsView followsView) {
        this.context = context;
        this.questionView = questionView;
        this.followsView = followsView;
    }

    /**
     * pageNum and uid are placed into the query text exactly as given, with no validation or
     * encoding. The view is told the outcome only through getMyAskBarQuestionList.
     */
    public void loadQuestionList(String pageNum, String uid) {
        questionCall = RequestManager.getInstance().postRequest(buildQuestionListUrl(pageNum, uid), new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes RequestManager delivers the response body as a String; any
                // other type would throw ClassCastException inside the callback.
                String result = (String) o;
                handleSuccess(result);
            }

            @Override
            public void onFail(Object o) {
                String error = (String) o;
                handleFailure(error);
            }

            @Override
            public void onStart() {

            }

            // An empty response string produces no call to the view at all, so the view gets
            // neither data nor an empty list in that case.
            public void handleSuccess(String json) {
                if (questionView != null) {
                    if (!StringUtils.isEmpty(json)) {
                        MyAskBarQuestionBean data = MyAskBarQuestionBean.objectFromData(json);
                        // The bean's list goes to the view as it is, with no copy or filtering.
                        List<MyAskBarQuestionBean.ListEntity> list = data.getList();
                        questionView.getMyAskBarQuestionList(list);
                    }
                }
            }

            // The error text is not logged or passed on; the view only sees an empty list, the
            // same callback it gets on success.
            public void handleFailure(String error) {
                if (questionView != null) {
                    // Placeholder list handed to the view when the request fails
                    questionView.getMyAskBarQuestionList(new List<MyAskBarQuestionBean.ListEntity>() {

                        // size, isEmpty and iterator all report no elements, so a size check or a
                        // for-each loop over this list finds nothing to show.
                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        @Override
                        public boolean contains(Object object) {
                            return false;
                        }

                        @Override
                        public Iterator<MyAskBarQuestionBean.ListEntity> iterator() {
                            // Collections.emptyIterator has no next element, which keeps for-each
                            // loops consistent with size() being 0.
                            return Collections.<MyAskBarQuestionBean.ListEntity>emptyIterator();
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <MyAskBarQuestionBean> MyAskBarQuestionBean[] toArray(MyAskBarQuestionBean[] myAskBarQuestionBeen) {
                            return null;
                        }

                        // The mutating methods of this list store nothing, so it stays empty
                        // whatever the view tries to add.
                        @Override
                        public boolean add(MyAskBarQuestionBean.ListEntity listEntity) {
                            return false;
                        }

                        @Override
                        public boolean remove(Object object) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyAskBarQuestionBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int i, Collection<? extends MyAskBarQuestionBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public boolean equals(Object object) {
                            return false;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity get(int i) {
                            return null;
                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity set(int i, MyAskBarQuestionBean.ListEntity listEntity) {
                            return null;
                        }

                        @Override
                        public void add(int i, MyAskBarQuestionBean.ListEntity listEntity) {

                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity remove(int i) {
                            return null;
                        }

                        @Override
                        public int indexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public int lastIndexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator() {
                            return null;
                        }

                        @Override
                        public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator(int i) {
                            return null;
                        }

                        @Override
                        public List<MyAskBarQuestionBean.ListEntity> subList(int i, int i1) {
                            return null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Mirrors loadQuestionList for the followed-questions list. It uses buildFollowsUrl, the
     * followsCall field and the followsView callback.
     */
    public void loadFollowsList(String pageNum, String uid) {
        followsCall = RequestManager.getInstance().postRequest(buildFollowsUrl(pageNum, uid), new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                // Same String cast assumption as the question request.
                String result = (String) o;
                handleSuccess(result);
            }

            @Override
            public void onFail(Object o) {
                String error = (String) o;
                handleFailure(error);
            }

            @Override
            public void onStart() {

            }

            // As with questions, an empty body produces no view callback, and a parsed bean's list
            // goes straight to the view.
            public void handleSuccess(String json) {
                if (followsView != null) {
                    if (!StringUtils.isEmpty(json)) {
                        MyAskBarFollowsBean data = MyAskBarFollowsBean.objectFromData(json);
                        List<MyAskBarFollowsBean.ListEntity> list = data.getList();
                        followsView.getMyAskBarFollowsList(list);
                    }
                }
            }

            // The error text is dropped here too; followsView receives a list that holds no
            // elements.
            public void handleFailure(String error) {
                if (followsView != null) {
                    // Placeholder list handed to the view when the request fails
                    followsView.getMyAskBarFollowsList(new List<MyAskBarFollowsBean.ListEntity>() {

                        // size, isEmpty and iterator agree that the list has no elements, so loops
                        // and size checks in the view see nothing.
                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        @Override
                        public boolean contains(Object object) {
                            return false;
                        }

                        @Override
                        public Iterator<MyAskBarFollowsBean.ListEntity> iterator() {
                            return Collections.<MyAskBarFollowsBean.ListEntity>emptyIterator();
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <MyAskBarFollowsBean> MyAskBarFollowsBean[] toArray(MyAskBarFollowsBean[] myAskBarFollowsBeen) {
                            return null;
                        }

                        // add and the other mutators keep nothing, so the list stays empty.
                        @Override
                        public boolean add(MyAskBarFollowsBean.ListEntity listEntity) {
                            return false;
                        }

                        @Override
                        public boolean remove(Object object) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyAskBarFollowsBean.ListEntity> c) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int index, Collection<? extends MyAskBarFollowsBean.ListEntity> c) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> c) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> c) {
                            return false;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public boolean equals(Object object) {
                            return false;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity get(int index) {
                            return null;
                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity set(int index, MyAskBarFollowsBean.ListEntity listEntity) {
                            return null;
                        }

                        @Override
                        public void add(int index, MyAskBarFollowsBean.ListEntity listEntity) {

                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity remove(int index) {
                            return null;
                        }

                        @Override
                        public int indexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public int lastIndexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator() {
                            return null;
                        }

                        @Override
                        public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator(int index) {
                            return null;
                        }

                        @Override
                        public List<MyAskBarFollowsBean.ListEntity> subList(int fromIndex, int toIndex) {
                            return null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Produces a path with no scheme or host, unlike the detail presenter's full URL. For pageNum
     * "1" and uid "42" the result is "getMyAskPlusQuestionList?" followed by the sid text, then
     * "&pageNum=1&uid=42&sign=" and the computed signature.
     */
    private String buildQuestionListUrl(String pageNum, String uid) {
        try {
            // The string signed is the post_sid resource text with uid appended, so the signature
            // depends on the user id but not on pageNum.
            String timestamp = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid;
            String sign = SignUtil.sign(signKey, timestamp);
            // sid comes from the presenter's context, while post_sid above comes from the
            // application object.
            String sid = context.getString(R.string.sid);
            StringBuilder buffer = new StringBuilder();
            // The sid text goes straight after "?" with no parameter name, so whatever that
            // resource holds becomes the first part of the query.
            buffer
                    .append("getMyAskPlusQuestionList")
                    .append("?")
                    .append(sid)
                    .append("&pageNum=").append(pageNum)
                    .append("&uid=").append(uid)
                    .append("&sign=").append(sign);
            return buffer.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same construction as buildQuestionListUrl except for the endpoint name; changes to the
     * signing or parameter order need to be made in both.
     */
    private String buildFollowsUrl(String pageNum, String uid) {
        try {
            // Signed input is again post_sid plus uid, independent of pageNum.
            String timestamp = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid;
            String sign = SignUtil.sign(signKey, timestamp);
            String sid = context.getString(R.string.sid);
            StringBuilder buffer = new StringBuilder();
            buffer
                    .append("getMyAskBarPlusFollows")
                    .append("?")
                    .append(sid)
                    .append("&pageNum=").append(pageNum)
                    .append("&uid=").append(uid)
                    .append("&sign=").append(sign);
            return buffer.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Empty: view and call cleanup happen only in detachView.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * The views are cleared first, so a callback that still runs finds null and does nothing. Then
     * Retrofit's cancel stops the latest stored call of each kind. The Call fields are kept, so a
     * second detachView cancels the same calls again.
     */
    public void detachView() {
        if (questionView != null) {
            questionView = null;
        }
        if (followsView != null) {
            followsView = null;
        }

        if (questionCall != null) {
            questionCall.cancel();
        }
        if (followsCall != null) {
            followsCall.cancel();
        }
    }
}
