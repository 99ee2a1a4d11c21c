// Stand-in for the game server's room calls: two rooms per lottery, issues that advance with the server
// clock (a draw every 5 minutes of the day, each issue's result drawn at random seeded by the issue), chat
// history per room (recorded from what the chat server relays, which also gets the sender's nickname, avatar
// and grade filled in), mute (stop) info per user and bet limits per room level.
package standin;

import org.jivesoftware.smack.packet.Message;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class RoomApi {
    static final int PERIOD = 300;
    private static final String[] LOTTERIES = {"", "北京28", "幸运28", "加拿大28", "北京赛车", "重庆时时彩", "新疆28", "幸运飞艇"};
    /** Server clock minus the local clock, in ms. */
    public static long offset;
    /** user name -> {mute end (epoch seconds), reason} */
    public static final Map<String, String[]> MUTES = new ConcurrentHashMap<>();
    private static final Map<String, LinkedList<Map<String, Object>>> history = new HashMap<>();

    static void register(GameServer s) {
        s.chat().onRelay = m -> record(s, m);
        s.chat().onJoin = room -> notice(s, room);
        s.on("rooms", (user, form) -> {
            int lottery = Integer.parseInt(form.get("lottery_id"));
            return lottery < 1 || lottery >= LOTTERIES.length ? GameServer.fail(2, "没有该彩种")
                    : GameServer.ok("result", Arrays.asList(room(lottery, 1), room(lottery, 2)));
        });
        s.on("history", (user, form) -> {
            synchronized (history) {
                return GameServer.ok("result", new LinkedList<>(history.getOrDefault(form.get("roomid"), new LinkedList<>())));
            }
        });
        s.on("stopinfo", (user, form) -> {
            String[] mute = MUTES.get(user.name());
            boolean muted = mute != null && Long.parseLong(mute[0]) * 1000 > now();
            return GameServer.ok("result", map("state", muted ? 1 : 0, "endtime", muted ? mute[0] : "0", "reason", muted ? mute[1] : ""));
        });
        s.on("gameinfo", (user, form) -> GameServer.ok("result", limits(Integer.parseInt(form.get("room_level")))));
        s.on("currentissue", (user, form) -> current(Integer.parseInt(form.get("lottery_id"))));
        s.on("lastissue", (user, form) -> last(Integer.parseInt(form.get("lottery_id"))));
        s.on("multiplegameinfo", (user, form) -> {
            int lottery = Integer.parseInt(form.get("lottery_id"));
            return GameServer.ok("getCurrentIssue", current(lottery), "getPreIssue", last(lottery), "usergrade", grade(user),
                    "playtypelist", BetApi.playTypeList(lottery), "getUserAmount", GameServer.ok("result", GameServer.money(user.balance)));
        });
    }

    /** Bet limits of a room level. */
    static Map<String, Object> limits(int level) {
        return map("minsinglebe", 10 * level, "singlebet", 5000 * level, "sumbet", 50000 * level);
    }

    /** Mutes the user for the given seconds from now. */
    public static void mute(String userName, long seconds, String reason) {
        MUTES.put(userName, new String[]{String.valueOf(now() / 1000 + seconds), reason});
    }

    static long now() {
        return System.currentTimeMillis() + offset;
    }

    private static Map<String, Object> room(int lottery, int level) {
        return map("id", lottery * 100 + level, "lottery_id", lottery, "parent_id", lottery, "room_level", level,
                "allname", LOTTERIES[lottery] + "," + (level == 1 ? "初级房" : "高级房"),
                "level_1", "单注100元以下 x1", "level_2", "单注100至1000元 x" + (1 + level / 10.0),
                "level_3", "单注1000元以上 x" + (1 + level / 5.0));
    }

    private static int grade(GameServer.User user) {
        return (int) Math.min(5, 1 + user.balance / 10000);
    }

    /** The issue being sold: lottery 3 stops selling from 21:00 to 22:00 (flag 0). */
    static Map<String, Object> current(int lottery) {
        long now = now();
        long n = local(now) / PERIOD + 1;
        Map<String, Object> answer = GameServer.ok("second", (draw(n) - now) / 1000, "curtime", format(now),
                "issale", 1, "status", "1", "result", issue(lottery, n));
        String time = format(now).substring(11);
        if (lottery == 3 && time.compareTo("21:00:00") >= 0 && time.compareTo("22:00:00") < 0) {
            answer.putAll(map("opentime", "21:00:00", "endtime", "22:00:00", "description", "22:00-次日21:00"));
            answer.put("flag", 0);
        }
        return answer;
    }

    /** The latest issue drawn. */
    private static Map<String, Object> last(int lottery) {
        long now = now();
        return GameServer.ok("curtime", format(now), "result", issue(lottery, local(now) / PERIOD));
    }

    /** Issue n is drawn at n * PERIOD seconds of local time; once drawn it has its result. */
    static Map<String, Object> issue(int lottery, long n) {
        Map<String, Object> issue = map("issue", new SimpleDateFormat("yyyyMMddHHmm").format(new Date(draw(n))));
        if (draw(n) <= now()) {
            Random random = new Random(lottery * 100003L + n);
            int count = lottery == 4 ? 10 : lottery == 5 || lottery == 7 ? 5 : 3;
            StringBuilder result = new StringBuilder();
            int sum = 0;
            for (int i = 0; i < count; i++) {
                int number = lottery == 4 ? 1 + random.nextInt(10) : random.nextInt(10);
                sum += number;
                result.append(i == 0 ? "" : ",").append(lottery == 4 ? String.format("%02d", number) : String.valueOf(number));
            }
            issue.putAll(map("realResult", result.toString(), "Result_Time", format(draw(n)), "sumValue", count == 3 ? String.valueOf(sum) : null));
        }
        return issue;
    }

    static long local(long time) {
        return (time + TimeZone.getDefault().getOffset(time)) / 1000;
    }

    private static long draw(long n) {
        long time = n * PERIOD * 1000;
        return time - TimeZone.getDefault().getOffset(time);
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /** Fills in the sender's nickname, avatar and grade, and keeps the last 50 chats of each room. */
    /** Pushes the room's notice (messagetype 6, shown scrolling at the top) to the room when a client joins it. */
    private static void notice(GameServer s, String roomId) {
        if (roomId.matches("\\d+") && Integer.parseInt(roomId) / 100 < LOTTERIES.length) {
            Message m = new Message(roomId + "@127.0.0.1", Message.Type.chat);
            m.setMessagetype("6");
            m.setMessagedirect("1");
            m.setMemberid("0");
            m.setFrom("admin@127.0.0.1");
            m.setBody("欢迎来到" + LOTTERIES[Integer.parseInt(roomId) / 100] + "，请理性投注");
            s.chat().broadcast(roomId, m);
        }
    }

    private static void record(GameServer s, Message m) {
        String from = m.getFrom() == null ? "" : m.getFrom();
        GameServer.User user = s.user(from.contains("@") ? from.substring(0, from.lastIndexOf('@')) : from);
        if (user != null && m.getNickname() == null) {
            m.setAttribute("nickname", (String) user.data.get("nick_name"));
            m.setAttribute("picurl", (String) user.data.get("user_logo"));
            m.setAttribute("usergrade", String.valueOf(grade(user)));
        }
        if (!"1".equals(m.getMessagetype())) {
            return;
        }
        synchronized (history) {
            LinkedList<Map<String, Object>> list = history.computeIfAbsent(m.getRoomid(), k -> new LinkedList<>());
            list.add(map("messagetype", Integer.parseInt(m.getMessagetype()), "from", user == null ? from : user.name(),
                    "memberid", m.getMemberid(), "roomid", m.getRoomid(), "usergrade", m.getUsergrade(), "sendtime",
                    Long.parseLong(m.getSendtime()), "nickname", m.getNickname(), "picurl", m.getPicurl(), "content", m.getBody()));
            if (list.size() > 50) {
                list.removeFirst();
            }
        }
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = GameServer.ok(keyValues);
        map.remove("flag");
        return map;
    }
}
