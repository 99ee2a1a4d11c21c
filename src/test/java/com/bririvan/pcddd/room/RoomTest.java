/*
 * Covers a game room's chat over XMPP with Smack: a second client logs in as another user to send
 * and receive room messages, while the app's RoomActivity shows lines in its message list. The
 * tests cover chatting, an owner muting and banning a member, a member receiving mute and ban
 * notices, sending while muted, and the room's sale hours, closing countdown and draw results.
 * Time is driven by RoomApi.offset and by run, which advances the main looper 200 ms per step and
 * sleeps 50 ms so replies can arrive; until and the resend loops poll this way for up to 200
 * steps. The @After method clears the offset and the server's mutes, which later tests would
 * otherwise inherit.
 */
package com.bririvan.pcddd.room;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.pcddd.AppTest;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.RoomInfo;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.activity.MainActivity;
import com.bririvan.pcddd.ui.activity.game.GagListActivity;
import com.bririvan.pcddd.ui.activity.game.RoomActivity;
import com.bririvan.pcddd.ui.widget.dialog.gag.GagDialog;
import com.google.gson.Gson;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.RoomApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoomTest extends AppTest {
    /**
     * Controller of the room that enter opened last, kept so the next enter can destroy it first.
     */
    private ActivityController<RoomActivity> room;

    @After
    public void resetRoomServer() {
        RoomApi.offset = 0;
        RoomApi.MUTES.clear();
    }

    @Test
    public void chatWithTheRoom() throws Exception {
        XMPPConnection other = new XMPPConnection(new ConnectionConfiguration("127.0.0.1", 5222, "test"));
        other.connect();
        other.login("other", "123456", "101");
        List<Message> received = new CopyOnWriteArrayList<>();
        // Only chat-type messages are collected; the list is copy-on-write because the listener
        // adds from Smack's thread while the test streams over it.
        other.addPacketListener(p -> received.add((Message) p), new MessageTypeFilter(Message.Type.chat));
        // This line is sent before the room is entered, and the room must still show it.
        other.sendPacket(chat("早上好"));
        RoomActivity room = enterRoom();
        until(room, "早上好");
        // the room's notice scrolls at the top
        waitFor(() -> ((TextView) room.findViewById(R.id.notice_text)).getText().toString().startsWith("欢迎来到北京28"));
        // the app joins the chat in the background: resent until it shows
        for (int i = 0; rowText(room, "大家好") == null; i++) {
            assertTrue(i < 200);
            // Resent every 10th step, about 2 s of looper time, so a message sent before the app
            // has joined doesn't fail the test; 200 steps cap the loop.
            if (i % 10 == 0) {
                other.sendPacket(chat("大家好"));
            }
            run(1);
        }
        // only a room owner acts on another member's line
        assertFalse(row(room, "大家好").performLongClick());
        // Sending with an empty input must give the void-message toast and nothing else.
        room.findViewById(R.id.send_button).performClick();
        assertEquals(room.getString(R.string.hint_void_message), ShadowToast.getTextOfLatestToast());
        ((EditText) room.findViewById(R.id.chat_input)).setText("你好");
        room.findViewById(R.id.send_button).performClick();
        until(room, "你好");
        waitFor(() -> received.stream().anyMatch(m -> "你好".equals(m.getBody())));
        // The other client must receive the app's line under the user's nickname.
        assertEquals("测试玩家", received.stream().filter(m -> "你好".equals(m.getBody())).findFirst().get().getNickname());
        other.disconnect();
    }

    @Test
    public void ownerMutesAndBansAMemberFromTheChat() throws Exception {
        XMPPConnection other = new XMPPConnection(new ConnectionConfiguration("127.0.0.1", 5222, "test"));
        other.connect();
        other.login("other", "123456", "101");
        List<Message> received = new CopyOnWriteArrayList<>();
        other.addPacketListener(p -> received.add((Message) p), new MessageTypeFilter(Message.Type.chat));
        // The app is logged in as "owner" here, so a long press on another member's line opens
        // GagDialog.
        RoomActivity room = enterRoom("owner");
        for (int i = 0; row(room, "我要刷屏") == null; i++) {
            assertTrue(i < 200);
            if (i % 10 == 0) {
                other.sendPacket(chat("我要刷屏"));
            }
            run(1);
        }
        row(room, "我要刷屏").performLongClick();
        GagDialog dialog = (GagDialog) ShadowDialog.getLatestDialog();
        assertEquals("另一个玩家", ((TextView) dialog.findViewById(R.id.gag_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.gag_duration)).setText("2");
        click(dialog.findViewById(R.id.gag_mute));
        assertEquals(room.getString(R.string.hint_gag_reason_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.gag_reason)).setText("刷屏广告");
        click(dialog.findViewById(R.id.gag_mute));
        // The mute must reach the other client as type "5", aimed at member id 10002, ending with
        // the given reason.
        waitFor(() -> received.stream().anyMatch(m -> "5".equals(m.getMessagetype()) && "10002".equals(m.getMemberid())
                && m.getBody().endsWith("禁言理由：刷屏广告")));
        // The owner's own room must show the same notice with the 2-hour duration.
        until(room, "另一个玩家，已被房间管理员禁言，时长2小时，禁言理由：刷屏广告");
        // a system line takes no long press
        assertFalse(row(room, "已被房间管理员禁言").performLongClick());
        // the ban
        row(room, "我要刷屏").performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gag_ban));
        // A ban goes out as type "5" with the username "banuser".
        waitFor(() -> received.stream().anyMatch(m -> "5".equals(m.getMessagetype()) && "banuser".equals(m.getUsername())));
        other.disconnect();
        // the mute stands in the owner's gag list
        click(room.findViewById(R.id.more));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_gag));
        RecyclerView gags = (RecyclerView) next(GagListActivity.class).findViewById(R.id.gag_list);
        // One gag entry is expected; the count is polled because the list loads asynchronously.
        waitFor(() -> gags.getChildCount() == 1);
    }

    @Test
    public void memberIsMutedThenBannedOverTheChat() throws Exception {
        XMPPConnection owner = new XMPPConnection(new ConnectionConfiguration("127.0.0.1", 5222, "test"));
        owner.connect();
        owner.login("owner", "123456", "101");
        // The app is "test" here and receives the notices the owner client sends.
        RoomActivity room = enterRoom();
        // the room's own client has joined once it shows the notice pushed on join (rooms of earlier tests get the mute too)
        waitFor(() -> ((TextView) room.findViewById(R.id.notice_text)).getText().toString().startsWith("欢迎来到北京28"));
        // notice turns this into a type "5" message from "owner" with member id 10001, so it
        // concerns the app's user.
        Message mute = notice("测试玩家,已被房间管理员禁言，时长2小时,禁言理由：刷屏");
        // resent until the room shows it
        for (int i = 0; reason() == null; i++) {
            assertTrue(i < 200);
            if (i % 10 == 0) {
                owner.sendPacket(mute);
            }
            run(1);
        }
        // The dialog shows the app's fixed mute hint, not the reason given in the notice.
        assertEquals(room.getString(R.string.hint_user_bean_captivity), reason());
        messageDialog().dismiss();
        ((EditText) room.findViewById(R.id.chat_input)).setText("买买买");
        room.findViewById(R.id.send_button).performClick();
        // Sending while muted is answered with a dialog instead of a chat line.
        assertTrue(messageDialog() != null);
        messageDialog().dismiss();
        Message ban = notice("测试玩家,已被房间管理员封禁账号");
        // The username attribute "banuser" is what marks this notice as a ban; the app must then
        // show the closure hint and, after confirm, hold no user.
        ban.setAttribute("username", "banuser");
        owner.sendPacket(ban);
        waitFor(() -> room.getString(R.string.hint_user_bean_closure).equals(reason()));
        assertEquals(null, rowText(room, "买买买"));
        click(messageDialog().findViewById(R.id.confirm));
        assertEquals(null, UserManager.getInstance().getUser());
        // the room, still open without a user, shows the next notice
        Message next = notice("另一个玩家,已被房间管理员禁言，时长1小时,禁言理由：刷屏");
        // Member id 10002 makes this notice about another member, so the room, now without a user,
        // just lists it.
        next.setMemberid("10002");
        owner.sendPacket(next);
        until(room, "另一个玩家,已被房间管理员禁言");
        owner.disconnect();
    }

    @Test
    public void mutedUserCannotSend() throws Exception {
        // The mute exists on the server before the room opens, so its reason is expected as soon
        // as the room loads.
        RoomApi.mute("test", 600, "刷屏广告");
        RoomActivity room = enterRoom();
        waitFor(() -> reason() != null);
        assertEquals("刷屏广告", reason());
        messageDialog().dismiss();
        ((EditText) room.findViewById(R.id.chat_input)).setText("买买买");
        room.findViewById(R.id.send_button).performClick();
        assertEquals("刷屏广告", reason());
        // Five steps, about 1 s of looper time, pass and the muted line must still be absent from
        // the list.
        run(5);
        assertEquals(null, rowText(room, "买买买"));
    }

    @Test
    public void roomRules() throws Exception {
        // enter builds RoomActivity directly, so only a logged-in user is needed from the main
        // screen.
        loggedIn();
        // lottery 6 sells from 09:50 to 01:55 the next day
        assertTrue(enter(6, "01:00:00").isBetEnabled());
        RoomActivity closed = enter(6, "03:00:00");
        assertFalse(closed.isBetEnabled());
        // The closed room must list the next sale window as a line.
        until(closed, "暂停销售，再次开售时间09:50-01:55(次日)");
        // lottery 3 stops selling from 21:00 to 22:00
        RoomActivity paused = enter(3, "21:30:00");
        assertFalse(paused.isBetEnabled());
        assertEquals("开售时间22:00-次日21:00", paused.getSaleTimeText());
        // 90 s before the draw betting closes in 60 s, at 30 s it closes
        until(enter(1, "11:58:25"), "期】 距封盘还有60秒");
        until(enter(1, "11:59:25"), "期】 已封盘");
        // results are announced once drawn
        Matcher m = result(1, "(\\d)\\+(\\d)\\+(\\d)=(\\d+)");
        // The three digits must add up to the sum shown, e.g. 3+5+9=17; lottery 4 instead shows
        // ten two-digit numbers.
        assertEquals(sum(m), Integer.parseInt(m.group(4)));
        result(4, "\\d\\d( \\d\\d){9}");
        m = result(6, "(\\d),(\\d),(\\d)\\(和:(\\d+)\\)");
        assertEquals(sum(m), Integer.parseInt(m.group(4)));
    }

    private static Message chat(String text) {
        // A groupchat message to room 101 of type "1" from member 10002, the user "other".
        Message m = new Message("101@127.0.0.1", Message.Type.groupchat);
        m.setRoomid("101");
        m.setMessagetype("1");
        m.setMemberid("10002");
        m.setFrom("other@127.0.0.1");
        m.setBody(text);
        return m;
    }


    /** A room owner's notice (type 5) to the stand-in's user "test". */
    private static Message notice(String text) {
        Message m = chat(text);
        m.setMessagetype("5");
        m.setMemberid("10001");
        m.setFrom("owner@127.0.0.1");
        return m;
    }

    /** Opens the first room of the lottery with the server's clock at that time of today. */
    private RoomActivity enter(int lottery, String time) throws Exception {
        if (room != null) {
            // The previous room is torn down so that only one room is live on the looper at a
            // time.
            room.pause().stop().destroy();
        }
        RoomApi.offset = LocalDate.now().atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                - System.currentTimeMillis();
        // The room id is lottery*100+1, e.g. 601 for lottery 6; the JSON has unquoted keys and
        // single quotes, which Gson's fromJson reads leniently.
        RoomInfo.Data info = new Gson().fromJson("{id:" + (lottery * 100 + 1) + ",lottery_id:" + lottery + ",parent_id:"
                + lottery + ",room_level:1,allname:'房间'}", RoomInfo.Data.class);
        room = Robolectric.buildActivity(RoomActivity.class, new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class)
                .putExtra("type", lottery).putExtra("roomInfo", info)).setup();
        // An issue number in the view means the room has loaded its issue before the test checks
        // its state.
        waitFor(() -> ((TextView) room.get().findViewById(R.id.issue_text)).length() > 0);
        return room.get();
    }

    /** The announcement of the 12:00 draw, entering 3 s before it. */
    private Matcher result(int lottery, String numbers) throws Exception {
        // Entered 3 s before the draw; until then runs the clock past 12:00 until the announcement
        // line shows.
        RoomActivity activity = enter(lottery, "11:59:57");
        until(activity, "开奖[12:00]");
        // The whole line must match: a 12-digit issue, the 12:00 time and the lottery's number
        // pattern; matches() must succeed before the groups can be read.
        Matcher m = Pattern.compile("【\\d{12}期】开奖\\[12:00\\]:" + numbers).matcher(rowText(activity, "开奖[12:00]"));
        assertTrue(m.matches());
        return m;
    }

    private static int sum(Matcher m) {
        return Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(3));
    }

    /** Runs the room's clock, faster than real time, until its list shows the text. */
    private static void until(RoomActivity room, String text) throws Exception {
        for (int i = 0; rowText(room, text) == null; i++) {
            // 200 steps of 200 ms cover 40 s of looper time and at least 10 s of real sleep.
            assertTrue("not shown: " + text, i < 200);
            run(1);
        }
    }

    private static void run(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The sleep gives background threads time to deliver replies, which the next idle then
            // processes.
            Thread.sleep(50);
        }
    }

    private static String rowText(RoomActivity room, String part) {
        TextView row = row(room, part);
        return row == null ? null : row.getText().toString();
    }

    /** The shown line that contains the text, or null. */
    private static TextView row(RoomActivity room, String part) {
        RecyclerView list = (RecyclerView) room.findViewById(R.id.message_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i).findViewById(R.id.content);
            if (row.getText().toString().contains(part)) {
                return row;
            }
        }
        return null;
    }

    private static String reason() {
        // Null when no message dialog is showing, so callers can poll on it.
        return messageDialog() == null ? null : ((TextView) messageDialog().findViewById(R.id.message)).getText().toString();
    }
}
