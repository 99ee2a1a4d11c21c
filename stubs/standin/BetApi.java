// Stand-in for the game server's betting calls: each lottery's play types with their odds, and placing a bet,
// which takes the money from the user's balance and answers the balance left. A bet is refused (flag 0 with a
// message) when its odds are not the lottery's, its issue is not the one on sale or betting on it has closed
// (RoomApi's current issue), its amount is outside the room's limits or the issue's total limit (RoomApi's
// limits), or it is over the balance. Nothing is pushed to the chat; the app shows the bet itself.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BetApi {
    /** user name@room@issue -> money bet */
    static final Map<String, Double> totals = new HashMap<>();

    static void register(GameServer s) {
        s.on("playTypes", (user, form) -> playTypeList(Integer.parseInt(form.get("lotteryid"))));
        s.on("placeBet", BetApi::placeBet);
    }

    /** Lotteries 4, 5 and 7 draw separate digits; the others are "28" games on the sum of three digits. */
    static Map<String, Object> playTypeList(int lottery) {
        boolean sum = lottery != 4 && lottery != 5 && lottery != 7;
        List<Map<String, Object>> sides = new ArrayList<>();
        for (String name : Arrays.asList("大", "小", "单", "双")) {
            sides.add(RoomApi.map("id", sides.size() + 1, "name", name, "odds", "2.0"));
        }
        List<Map<String, Object>> numbers = new ArrayList<>();
        for (int i = 0; i < (sum ? 28 : 10); i++) {
            numbers.add(RoomApi.map("id", 100 + i, "name", String.valueOf(i), "odds", sum ? "9.8" : "9.9"));
        }
        return GameServer.ok("result", Arrays.asList(RoomApi.map("id", 1, "name", sum ? "大小单双" : "总和大小单双", "odds", sides),
                RoomApi.map("id", 2, "name", sum ? "特码" : "第一球", "odds", numbers)));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> placeBet(GameServer.User user, Map<String, String> form) {
        int lottery = Integer.parseInt(form.get("lotteryid"));
        double money;
        try {
            money = Double.parseDouble(form.get("money"));
        } catch (NumberFormatException e) {
            return GameServer.fail(0, "投注金额有误");
        }
        Map<String, Object> odds = null;
        for (Map<String, Object> play : (List<Map<String, Object>>) playTypeList(lottery).get("result")) {
            for (Map<String, Object> o : (List<Map<String, Object>>) play.get("odds")) {
                if (form.get("playid").equals(String.valueOf(play.get("id"))) && form.get("ruleid").equals(String.valueOf(o.get("id")))) {
                    odds = o;
                }
            }
        }
        if (odds == null || !odds.get("odds").equals(form.get("odds"))) {
            return GameServer.fail(0, "赔率已变动，请重新选择");
        }
        Map<String, Object> current = RoomApi.current(lottery);
        long second = ((Number) current.get("second")).longValue();
        if ((Integer) current.get("flag") != 1 || second <= (lottery == 3 ? 15 : 30)
                || !((Map<String, Object>) current.get("result")).get("issue").equals(form.get("issue"))) {
            return GameServer.fail(0, "【" + form.get("issue") + "期】已封盘，请下期再投注");
        }
        // room ids are lottery * 100 + level
        Map<String, Object> limits = RoomApi.limits(Integer.parseInt(form.get("roomid")) % 100);
        double min = ((Number) limits.get("minsinglebe")).doubleValue();
        double max = ((Number) limits.get("singlebet")).doubleValue();
        double sum = ((Number) limits.get("sumbet")).doubleValue();
        String key = user.name() + "@" + form.get("roomid") + "@" + form.get("issue");
        double total = totals.getOrDefault(key, 0.0) + money;
        if (money < min || money > max) {
            return GameServer.fail(0, String.format("单注金额须在%.0f至%.0f之间", min, max));
        } else if (total > sum) {
            return GameServer.fail(0, String.format("本期投注总额不能超过%.0f", sum));
        } else if (money > user.balance) {
            return GameServer.fail(0, "余额不足");
        }
        totals.put(key, total);
        user.balance -= money;
        return GameServer.ok("leftmoney", GameServer.money(user.balance));
    }
}
