// Stand-in for the game server's trend chart and gag list calls. Trend rows are the issues RoomApi has drawn,
// newest first, of the last 100 (20 a page for the digit pages); the gag list shows RoomApi's mutes that have
// not ended, and setGag (room owners only) lifts or sets one of them.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrendApi {
    private static final int KEPT = 100;

    static void register(GameServer s) {
        s.on("trend", (user, form) -> GameServer.ok("result", rows(Integer.parseInt(form.get("lotteryid")), 0, 20, false)));
        s.on("trendSsc", (user, form) -> GameServer.ok("result", RoomApi.map("issues",
                rows(Integer.parseInt(form.get("lotteryid")), (Integer.parseInt(form.get("page")) - 1) * 20, 20, true))));
        s.on("gagList", (user, form) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String[]> mute : RoomApi.MUTES.entrySet()) {
                GameServer.User muted = s.user(mute.getKey());
                if (Long.parseLong(mute.getValue()[0]) * 1000 > RoomApi.now()) {
                    list.add(RoomApi.map("memberid", String.valueOf(muted.data.get("memberid")), "nick_name", muted.data.get("nick_name"),
                            "endtime", mute.getValue()[0], "reason", mute.getValue()[1]));
                }
            }
            return GameServer.ok("result", list);
        });
        s.on("setGag", (user, form) -> {
            if (!Integer.valueOf(1).equals(user.data.get("isRoomOwner"))) {
                return GameServer.fail(2, "只有房主可以禁言");
            }
            GameServer.User member = s.member(form.get("memberid"));
            if (member == null) {
                return GameServer.fail(2, "该会员不存在");
            }
            if ("1".equals(form.get("state"))) {
                RoomApi.MUTES.put(member.name(), new String[]{form.get("endtime"), form.get("reason")});
                return GameServer.ok("msg", "已禁言");
            }
            return RoomApi.MUTES.remove(member.name()) == null ? GameServer.fail(2, "该会员未被禁言") : GameServer.ok("msg", "已解除禁言");
        });
    }

    /** The drawn issues skip..skip+count-1 back from the latest, as {issue, realResult, sumValue} or {issue, numbers}. */
    private static List<Map<String, Object>> rows(int lottery, int skip, int count, boolean digits) {
        long latest = RoomApi.local(RoomApi.now()) / RoomApi.PERIOD;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = skip; i < Math.min(skip + count, KEPT); i++) {
            Map<String, Object> issue = RoomApi.issue(lottery, latest - i);
            String result = (String) issue.get("realResult");
            List<Integer> numbers = new ArrayList<>();
            int sum = 0;
            for (String number : result.split(",")) {
                numbers.add(Integer.parseInt(number));
                sum += Integer.parseInt(number);
            }
            rows.add(digits ? RoomApi.map("issue", issue.get("issue"), "numbers", numbers)
                    : RoomApi.map("issue", issue.get("issue"), "realResult", result, "sumValue", sum));
        }
        return rows;
    }
}
