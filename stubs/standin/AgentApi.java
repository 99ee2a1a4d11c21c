// Stand-in for the game server's agent calls: an agent's members ("test" is the agent of "other"), each
// member's bets and profit, and the user's own bets and profit per issue. The bets are the ones BetApi
// keeps (money per user, room and issue); the stand-in pays no winnings, so a bet's profit is minus its money.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AgentApi {
    /** agent name -> member names */
    private static final Map<String, List<String>> members = new HashMap<>();

    static void register(GameServer s) {
        members.put("test", Collections.singletonList("other"));
        String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));
        bet("test", 101, yesterday + "1200", 100);
        bet("test", 102, yesterday + "1205", 50);
        bet("other", 101, yesterday + "1200", 200);
        s.on("memberInfo", (user, form) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String name : members.getOrDefault(user.name(), Collections.emptyList())) {
                GameServer.User member = s.user(name);
                rows.add(RoomApi.map("user_name", name, "nick_name", member.data.get("nick_name"), "balance", GameServer.money(member.balance)));
            }
            return GameServer.ok("result", rows);
        });
        s.on("memberProfit", (user, form) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String name : members.getOrDefault(user.name(), Collections.emptyList())) {
                double money = 0;
                for (double bet : bets(name).values()) {
                    money += bet;
                }
                rows.add(RoomApi.map("user_name", name, "betmoney", GameServer.money(money), "profit", GameServer.money(-money)));
            }
            return GameServer.ok("result", rows);
        });
        s.on("profitRecord", (user, form) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Double> bet : bets(user.name()).entrySet()) {
                rows.add(RoomApi.map("issue", bet.getKey(), "betmoney", GameServer.money(bet.getValue()), "profit", GameServer.money(-bet.getValue())));
            }
            return GameServer.ok("result", rows);
        });
    }

    /** A bet placed before the server started; the starting balance is what was left after it. */
    private static void bet(String name, int room, String issue, double money) {
        BetApi.totals.put(name + "@" + room + "@" + issue, money);
    }

    /** The user's money bet per issue, newest issue first. */
    private static Map<String, Double> bets(String name) {
        Map<String, Double> bets = new TreeMap<>(Comparator.reverseOrder());
        for (Map.Entry<String, Double> total : BetApi.totals.entrySet()) {
            String[] key = total.getKey().split("@");
            if (key[0].equals(name)) {
                bets.merge(key[2], total.getValue(), Double::sum);
            }
        }
        return bets;
    }
}
