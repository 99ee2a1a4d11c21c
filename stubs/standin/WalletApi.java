// Stand-in for the game server's wallet calls: binding a phone, a payment password and a bank card (each
// answers with the updated user data), withdrawals (they take the amount from the balance and make a
// withdraw record), the recharge/withdraw/transfer records per user and year (transfers also per payment
// id), and the user's dynamics: what the user did, newest first. Recharges and transfers are recorded
// through record() by the calls that make them.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletApi {
    /** user name + "/" + kind (recharge, withdraw, transfer, dynamic) -> records */
    private static final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private static final Map<String, String> payPasswords = new HashMap<>();

    static void register(GameServer s) {
        s.on("bindPhone", (user, form) -> {
            String phone = form.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return GameServer.fail(2, "请输入正确的手机号");
            }
            user.data.put("phone", phone);
            record(user, "dynamic", "content", "绑定了手机号");
            return GameServer.ok("result", user.data);
        });
        s.on("setPayPassword", (user, form) -> {
            String password = form.get("pay_password");
            if (password == null || !password.matches("\\d{6}")) {
                return GameServer.fail(2, "提现密码须为6位数字");
            }
            payPasswords.put(user.name(), password);
            user.data.put("pay_password", true);
            record(user, "dynamic", "content", "设置了提现密码");
            return GameServer.ok("result", user.data);
        });
        s.on("bindBankcard", (user, form) -> {
            String card = form.get("card_no"), bank = form.get("bank_name"), name = form.get("real_name");
            if (name == null || name.isEmpty() || bank == null || bank.isEmpty() || card == null || !card.matches("\\d{12,19}")) {
                return GameServer.fail(2, "请填写正确的银行卡信息");
            }
            user.data.put("bankcard", bank + " 尾号" + card.substring(card.length() - 4));
            record(user, "dynamic", "content", "绑定了银行卡 " + user.data.get("bankcard"));
            return GameServer.ok("result", user.data);
        });
        s.on("withdraw", (user, form) -> {
            if (!String.valueOf(form.get("pay_password")).equals(payPasswords.get(user.name()))) {
                return GameServer.fail(2, "提现密码错误");
            }
            double money;
            try {
                money = Double.parseDouble(form.get("money"));
            } catch (RuntimeException e) {
                money = 0;
            }
            if (!(money > 0) || money > user.balance) {
                return GameServer.fail(2, "提现金额须大于0且不超过余额");
            }
            user.balance -= money;
            record(user, "withdraw", "money", GameServer.money(money), "bankcard", user.data.get("bankcard"), "status", "审核中");
            return GameServer.ok("result", GameServer.money(user.balance));
        });
        s.on("rechargeRecord", (user, form) -> GameServer.ok("result", list(user, "recharge", form.get("year"), null)));
        s.on("withdrawRecord", (user, form) -> GameServer.ok("result", list(user, "withdraw", form.get("year"), null)));
        s.on("transferRecord", (user, form) -> GameServer.ok("result", list(user, "transfer", form.get("year"), form.get("payment_id"))));
        s.on("dynamics", (user, form) -> GameServer.ok("result", list(user, "dynamic", null, null)));
    }

    /**
     * Keeps a record of the kind for the user, stamped now unless add_time is given; recharges, withdrawals
     * and transfers (keys as the app reads them, with money) also become a dynamic.
     */
    public static synchronized void record(GameServer.User user, String kind, Object... keyValues) {
        Map<String, Object> record = GameServer.ok(keyValues);
        record.remove("flag");
        record.putIfAbsent("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records.computeIfAbsent(user.name() + "/" + kind, k -> new ArrayList<>()).add(record);
        String label = kind.equals("recharge") ? "充值" : kind.equals("withdraw") ? "提现" : kind.equals("transfer") ? "转账" : null;
        if (label != null) {
            record(user, "dynamic", "content", label + " " + record.get("money") + "元", "add_time", record.get("add_time"));
        }
    }

    /** The user's records of the kind in the year (all when null) and payment id (any when null), newest first. */
    private static synchronized List<Map<String, Object>> list(GameServer.User user, String kind, String year, String paymentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : records.getOrDefault(user.name() + "/" + kind, new ArrayList<>())) {
            if ((year == null || ((String) record.get("add_time")).startsWith(year))
                    && (paymentId == null || paymentId.equals(String.valueOf(record.get("payment_id"))))) {
                list.add(record);
            }
        }
        list.sort((a, b) -> ((String) b.get("add_time")).compareTo((String) a.get("add_time")));
        return list;
    }
}
