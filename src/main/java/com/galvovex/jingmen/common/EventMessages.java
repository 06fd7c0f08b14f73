/*
 * Plain data objects passed through EventBus between screens, loaders and the login flow. None of
 * them has behaviour beyond its constructors. The fields are public and mutable, and objects such
 * as Account, Bitmap and lists are stored as given, not copied. Classes without a constructor are
 * filled field by field after new, so any field left unset keeps its Java default (0, false,
 * null), except ScoreEvent.totalScore.
 */
package com.galvovex.jingmen.common;

import android.graphics.Bitmap;

import com.galvovex.jingmen.bean.AdvBean;
import com.galvovex.jingmen.memberCenter.beans.Account;

import java.util.List;

/**
 * EventBus payloads. The top-level event carries a code and a text (618 full screen, 619/620
 * leave full screen / pause-play, 630 auto-play, 640 shared, 2001 comment refreshed, 2003 swipe,
 * the login/register state codes); the nested classes are the app's other events.
 */
public class EventMessages {

    /**
     * The class accepts any int. Nothing here checks that the value is one of the listed codes.
     */
    public int type;
    /**
     * Stored unchecked, so it can be null.
     */
    public String content;

    public EventMessages(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public static class LoginEvent {
        /**
         * This is the poster's Account object itself, so a change made by one receiver is seen by
         * everyone holding it.
         */
        public Account account;

        public LoginEvent(Account account) {
            this.account = account;
        }
    }

    /** After register and login: whether the login screen should close. */
    public static class LoginEvent2 {
        public boolean isFinish;

        public LoginEvent2(boolean isFinish) {
            this.isFinish = isFinish;
        }
    }

    public static class LoginStateEvent {
        public boolean isRefresh;

        public LoginStateEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }

    public static class LogoutEvent {
        /**
         * The text is stored as passed and can be null.
         */
        public String content;

        public LogoutEvent(String content) {
            this.content = content;
        }
    }

    public static class UserInfoEvent {
        public boolean isUpdated;

        public UserInfoEvent(boolean isUpdated) {
            this.isUpdated = isUpdated;
        }
    }

    /**
     * Points changed: addScore is added to the account's score, a totalScore of 0 or more replaces
     * it; reset clears the drawer's badges.
     */
    public static class ScoreEvent {
        /**
         * Defaults to 0, which adds nothing to the score.
         */
        public int addScore;
        /**
         * -1 means "no new total". Because the test is "0 or more", a total of 0 still replaces
         * the score. For example, with a score of 20, addScore 5 and totalScore -1 give 25, while
         * totalScore 0 sets the score to 0.
         */
        public int totalScore = -1;
        public int inviteNum;
        public String faceUrl;
        public String address;
        /**
         * Null unless the poster sets it.
         */
        public Account scoreInfo;
        /**
         * Defaults to false, so an event that only changes points leaves the badges alone.
         */
        public boolean reset;
    }

    /** The points-mall URL to load after a login started from a mall page. */
    public static class MallUrlEvent {
        public String url;

        public MallUrlEvent(String url) {
            this.url = url;
        }
    }

    public static class RedirectEvent {
        public boolean redirect;

        public RedirectEvent(boolean redirect) {
            this.redirect = redirect;
        }
    }

    /** An SMS SDK callback (event, result, data) handed to the main thread. */
    public static class SmsEvent {
        public int event;
        public int result;
        /**
         * The SDK's payload is passed through as a plain Object, so a receiver must cast it
         * according to event and result.
         */
        public Object data;

        public SmsEvent(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }
    }

    public static class CountryCodeEvent {
        public String countryName;
        /**
         * Kept as text, so the code's exact characters survive, leading zeros included.
         */
        public String countryCode;

        public CountryCodeEvent(String countryName, String countryCode) {
            this.countryName = countryName;
            this.countryCode = countryCode;
        }
    }

    public static class OtherPhoneEvent {
        public String countryCode;
        public String mobile;

        public OtherPhoneEvent(String countryCode, String mobile) {
            this.countryCode = countryCode;
            this.mobile = mobile;
        }
    }

    /** Network state: 10, 20 or 30 as HomeActivity's receiver posts it. */
    public static class NetStateEvent {
        public int state;

        public NetStateEvent(int state) {
            this.state = state;
        }
    }

    public static class ColumnVisibleEvent {
        public boolean visible;
        public String columnId;
        public String subColumnId;

        public ColumnVisibleEvent(boolean visible, String columnId) {
            // Uses a null subColumnId, so a receiver can recognise a whole-column event by that
            // null.
            this(visible, columnId, null);
        }

        public ColumnVisibleEvent(boolean visible, String columnId, String subColumnId) {
            this.visible = visible;
            this.columnId = columnId;
            this.subColumnId = subColumnId;
        }
    }

    /** A local column picked; source is where it was picked ("bottom_tab", "top_tab"). */
    public static class ColumnSelectEvent {
        public String columnName;
        public String columnId;
        public String source;
        /**
         * style and img are stored as passed, and either may be null.
         */
        public String style;
        public String img;

        public ColumnSelectEvent(String columnName, String columnId, String source, String style, String img) {
            this.columnName = columnName;
            this.columnId = columnId;
            this.source = source;
            this.style = style;
            this.img = img;
        }
    }

    public static class BottomTabSelectEvent {
        /**
         * An int here, while ColumnSelectEvent carries its column id as a String. A receiver
         * comparing the two must convert one of them.
         */
        public int columnId;
        public String columnName;

        public BottomTabSelectEvent(int columnId, String columnName) {
            this.columnId = columnId;
            this.columnName = columnName;
        }
    }

    public static class HomeTitleEvent {
        /**
         * Both fields are assigned after construction; columnId reads 0 until then.
         */
        public int columnId;
        public String title;
    }

    public static class ListScrollToTopEvent {
        public String columnId;
        public String childColumnId;
        /**
         * Defaults to false unless the poster sets it.
         */
        public boolean isScrollToTop;
    }

    /** A subscription changed; subscribeState "0" is unsubscribed. */
    public static class SubscribeChangeEvent {
        public boolean changed;
        public String columnId;
        public String subscribeState;

        public SubscribeChangeEvent(boolean changed, int cid, String subscribeState) {
            this.changed = changed;
            // Concatenation turns the int into text, so cid 42 becomes "42". It can then be
            // compared with the String ids that other events carry.
            this.columnId = "" + cid;
            this.subscribeState = subscribeState;
        }
    }

    /** Subscribe (true) or unsubscribe (false) the column colsId. */
    public static class SubAddEvent {
        public boolean subscribe;
        /**
         * Column id as text, whereas SubscribeChangeEvent is built from an int.
         */
        public String colsId;

        public SubAddEvent(boolean subscribe, String colsId) {
            this.subscribe = subscribe;
            this.colsId = colsId;
        }
    }

    public static class SubFolStateEvent {
        public boolean state;

        public SubFolStateEvent(boolean state) {
            this.state = state;
        }
    }

    public static class SubRecStateEvent {
        public boolean state;
        public String cid;

        public SubRecStateEvent(boolean state, String cid) {
            this.state = state;
            this.cid = cid;
        }
    }

    public static class RefreshEvent {
        public boolean needRefresh;
        /**
         * Stays null when the one-argument constructor is used.
         */
        public String topicId;

        public RefreshEvent(boolean needRefresh) {
            this.needRefresh = needRefresh;
        }

        public RefreshEvent(boolean needRefresh, String topicId) {
            this.needRefresh = needRefresh;
            this.topicId = topicId;
        }
    }

    public static class RefreshEvent2 {
        public boolean refresh;

        public RefreshEvent2(boolean refresh) {
            this.refresh = refresh;
        }
    }

    public static class DiscussUpdateEvent {
        /**
         * An int id, while PraiseEvent holds its discussID as a String.
         */
        public int discussId;
        public int praiseCount;
        public int commentCount;

        public DiscussUpdateEvent(int discussId, int praiseCount, int commentCount) {
            this.discussId = discussId;
            this.praiseCount = praiseCount;
            this.commentCount = commentCount;
        }
    }

    /** A topic follow changed: isFollow 1 followed, else unfollowed. */
    public static class DiscussUpdateEvent2 {
        public boolean isRefresh;
        public String topicId;
        public int isFollow;

        public DiscussUpdateEvent2(boolean isRefresh, String topicId, int isFollow) {
            this.isRefresh = isRefresh;
            this.topicId = topicId;
            this.isFollow = isFollow;
        }
    }

    /**
     * Carries no data; its type alone is the signal.
     */
    public static class MyDiscussUpdateEvent {
    }

    public static class PraiseEvent {
        public String discussID;
        public int praiseCount;
    }

    public static class AskBarPraiseEvent {
        public String qid;
        public int praiseCount;
    }

    public static class UpdateAskBarEvent {
        public boolean isNotifyList;
        /**
         * Both default to false when the poster leaves them unset.
         */
        public boolean isRefresh;
    }

    /** An ask bar follow changed: isFollow 1 followed, else unfollowed. */
    public static class UpdateFollowEvent {
        public boolean isChanged;
        public String aid;
        public int isFollow;

        public UpdateFollowEvent(boolean isChanged, String aid, int isFollow) {
            this.isChanged = isChanged;
            this.aid = aid;
            this.isFollow = isFollow;
        }
    }

    public static class FastBlurEvent {
        /**
         * Holds only the bitmap reference. The event neither copies nor recycles the bitmap.
         */
        public Bitmap bitmap;
    }

    public static class PickedImageEvent {
        public boolean success;
        /**
         * The two fields are independent. Nothing here requires a path to be present when success
         * is true.
         */
        public String path;

        public PickedImageEvent(boolean success, String path) {
            this.success = success;
            this.path = path;
        }
    }

    /** The video detail handed to its comment list (relatedList holds VideoDetailResponse.RelatedEntity). */
    public static class VideoDetailsEvent {
        public String contentId;
        public String flag;
        public String shareUrl;
        /**
         * A raw List, so receivers get its elements as Object and must cast them.
         */
        public List relatedList;
        public List<AdvBean> advList;
        public String countClick;
        public String abstractText;

        public VideoDetailsEvent(String contentId, String flag, String shareUrl, List relatedList,
                                 List<AdvBean> advList, String countClick, String abstractText) {
            this.contentId = contentId;
            this.flag = flag;
            this.shareUrl = shareUrl;
            this.relatedList = relatedList;
            this.advList = advList;
            this.countClick = countClick;
            this.abstractText = abstractText;
        }
    }

    public static class WxSubMsgEvent {
        /**
         * All four strings are set after construction and are null until then.
         */
        public String openId;
        public String templateId;
        public String reserved;
        public String scene;
    }
}
