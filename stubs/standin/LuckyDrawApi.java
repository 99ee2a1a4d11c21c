// Stand-in for the game server's lucky draw calls. Each user has at most one pending gift: type 1 waits for
// a spin, type 2 has been drawn and waits to be claimed. A draw turns it into type 2 and adds a record; a
// claim pays a random amount of its level into the balance, completes the record and removes the gift.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LuckyDrawApi {
    private static final Map<GameServer.User, Map<String, Object>> gifts = new HashMap<>();
    private static final Map<GameServer.User, List<Map<String, Object>>> records = new HashMap<>();
    private static final Random random = new Random();
    private static int lastGiftId;

    static void register(GameServer s) {
        give(s.user("test"), 3);
        s.on("luckydrawDescription", (user, form) -> GameServer.ok("datas", new Object[]{
                Collections.singletonMap("content", "每次抽奖机会可转动转盘一次, 指针停在的星级即为红包等级, 红包金额随机, 领取后存入余额。"),
                Collections.singletonMap("content", "红包领取后金额存入余额账户")}));
        s.on("gift", (user, form) -> GameServer.ok("enabled", 1, "gifts",
                gifts.containsKey(user) ? Collections.singletonList(gifts.get(user)) : Collections.emptyList()));
        s.on("drawGift", (user, form) -> {
            Map<String, Object> gift = pending(user, form, 1);
            if (gift == null) {
                return GameServer.fail(2, "没有可抽取的奖品");
            }
            gift.put("type", 2);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("giftid", gift.get("giftid"));
            record.put("name", gift.get("name"));
            record.put("money", GameServer.money(0));
            record.put("account_type", 0);
            record.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            records.computeIfAbsent(user, u -> new ArrayList<>()).add(0, record);
            return GameServer.ok();
        });
        s.on("receiveGift", (user, form) -> {
            Map<String, Object> gift = pending(user, form, 2);
            if (gift == null) {
                return GameServer.fail(2, "没有可领取的奖品");
            }
            double money = (int) gift.get("level") * 10 + random.nextInt(1000) / 100.0;
            user.balance += money;
            gifts.remove(user);
            for (Map<String, Object> record : records.get(user)) {
                if (record.get("giftid").equals(gift.get("giftid"))) {
                    record.put("money", GameServer.money(money));
                    record.put("account_type", 1);
                }
            }
            return GameServer.ok();
        });
        s.on("luckydrawRecord", (user, form) -> GameServer.ok("results", records.getOrDefault(user, Collections.emptyList())));
    }

    /** Gives the user a chance to spin for a gift of that level (1..5), in place of any pending one. */
    public static synchronized void give(GameServer.User user, int level) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("giftid", ++lastGiftId);
        gift.put("type", 1);
        gift.put("level", level);
        gift.put("name", "幸运红包" + lastGiftId);
        gifts.put(user, gift);
    }

    private static Map<String, Object> pending(GameServer.User user, Map<String, String> form, int type) {
        Map<String, Object> gift = gifts.get(user);
        return gift != null && gift.get("type").equals(type) && gift.get("giftid").toString().equals(form.get("giftid")) ? gift : null;
    }
}
