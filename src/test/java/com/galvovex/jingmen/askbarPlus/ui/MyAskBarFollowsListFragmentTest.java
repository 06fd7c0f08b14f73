package com.galvovex.jingmen.askbarPlus.ui;

import static com.galvovex.jingmen.topicPlus.TopicTestKit.get;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.setUp;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.tearDown;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.askbarPlus.adapter.MyAskBarQuestionListAdatper;
import com.galvovex.jingmen.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.jingmen.askbarPlus.presenter.MyAskBarPresenter;
import com.galvovex.jingmen.askbarPlus.view.MyAskBarQuestionView;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** My ask bar: the ask bars I follow, my questions, and an answered question's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class MyAskBarFollowsListFragmentTest {

    @Test
    public void listsMyFollowedAskBarsAndOpensMyAnsweredQuestion() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            setUp(true);
            get(server, "/api/askBarPlusFollow?uid=1&aid=1&isFollow=1");
            // The "my ask bar" screen hands the fragment its first page (none here); a pull refresh reloads it.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MyAskBarFollowsListFragment follows = new MyAskBarFollowsListFragment();
            Bundle args = new Bundle();
            args.putSerializable("my_askbar_follows_list_data", new ArrayList<>());
            follows.setArguments(args);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, follows).commitNow();
            follows.onRefresh();
            ListView list = (ListView) follows.getView().findViewById(R.id.lv_my_askbar_follows);
            int first = list.getHeaderViewsCount();
            waitFor(() -> list.getAdapter().getCount() > first + list.getFooterViewsCount());
            list.getAdapter().getView(first, null, list).performClick();
            Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AskBarPlusDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(1, detail.getIntExtra("news_id", 0));

            List<List<MyAskBarQuestionBean.ListEntity>> mine = new ArrayList<>();
            new MyAskBarPresenter(host, (MyAskBarQuestionView) mine::add).loadQuestionList("0", "1");
            waitFor(() -> !mine.isEmpty());
            ListView questions = new ListView(host);
            questions.setAdapter(new MyAskBarQuestionListAdatper(host, mine.get(0)));
            questions.getAdapter().getView(0, null, questions).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AskBarPlusQuestionDetailActivity.class.getName(), opened.getComponent().getClassName());
            AskBarPlusQuestionDetailActivity question = Robolectric.buildActivity(AskBarPlusQuestionDetailActivity.class, opened).setup().get();
            TextView answer = (TextView) question.findViewById(R.id.tv_askbar_question_detail_answer);
            waitFor(() -> answer.getText().length() > 0);
            assertEquals("反复发热应及时就医查明原因，平时注意补水和室内通风。", answer.getText().toString());
        } finally {
            tearDown(server);
        }
    }
}
