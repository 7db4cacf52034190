package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's wallet endpoints: balance and its log, bank card, withdrawals.
 * A user's balance, total income and pending income are the seed user's fields; the balance log
 * and withdrawals are the store's "balanceLogs" and "withdrawals"; the withdrawal settings are
 * the app config's (UserApi), the SMS codes UserApi's.
 */
class WalletApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final BackendServer server;

    WalletApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v1/user/appBalance", this::balance);
        server.route("app/v1/accountLog/appBalanceLog", p -> page(mine("balanceLogs", p), p));
        server.route("app/v1/bankCard/appAddBankCard", this::addBankCard);
        server.route("app/v1/withdrawLog/appWithdraw", this::withdraw);
        server.route("app/v1/withdrawLog/appList", p -> page(mine("withdrawals", p), p));
        server.route("app/v1/withdrawLog/appWithdrawDetail", this::withdrawDetail);
    }

    private Object balance(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject data = new JsonObject();
        data.addProperty("balance", money(user, "balance").toPlainString());
        data.addProperty("stayIncome", money(user, "stayIncome").toPlainString());
        data.addProperty("totalIncome", money(user, "totalIncome").toPlainString());
        BigDecimal withdrawn = BigDecimal.ZERO.setScale(2);
        for (JsonElement w : mine("withdrawals", p)) {
            withdrawn = withdrawn.add(new BigDecimal(w.getAsJsonObject().get("money").getAsString()));
        }
        data.addProperty("withdraw", withdrawn.toPlainString());
        if (user.has("bankCard")) {
            data.addProperty("bankCard", user.get("bankCard").getAsString());
        }
        return data;
    }

    /** Takes the code sent to the user's own mobile; a card is kept as the user's "bankCard". */
    private Object addBankCard(JsonObject p) {
        JsonObject user = server.store.user(p);
        String cardNo = UserApi.text(p, "cardNo");
        UserApi.text(p, "realName");
        if (!cardNo.matches("\\d{12,19}")) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "银行卡号不正确");
        }
        UserApi.checkCode(server.store, user.get("mobile").getAsString(), UserApi.text(p, "yzcode"));
        user.addProperty("bankCard", cardNo);
        user.addProperty("bankCardName", p.get("realName").getAsString());
        return new JsonObject();
    }

    private Object withdraw(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject config = server.store.data.getAsJsonObject("config").getAsJsonObject("configMap");
        if (!"1".equals(config.get("withdrawStatus").getAsString())) {
            throw new BackendServer.Failure(BackendServer.FAILURE, config.get("withdrawMsg").getAsString());
        }
        String type = UserApi.text(p, "type");
        String accounts = UserApi.text(p, "accounts");
        UserApi.text(p, "realName");
        BigDecimal amount;
        try {
            amount = new BigDecimal(UserApi.text(p, "money")).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "请输入正确的提现金额");
        }
        BigDecimal min = new BigDecimal(config.get("withdrawMinMoney").getAsString());
        if (amount.compareTo(min) < 0) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "最低提现" + min.toPlainString() + "元");
        }
        BigDecimal balance = money(user, "balance");
        if (amount.compareTo(balance) > 0) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "余额不足");
        }
        user.addProperty("balance", balance.subtract(amount).toPlainString());
        String now = LocalDateTime.now().format(TIME);
        JsonArray withdrawals = server.store.list("withdrawals");
        JsonObject w = new JsonObject();
        w.addProperty("entityID", withdrawals.size() + 1);
        w.addProperty("uuid", user.get("uuid").getAsString());
        w.addProperty("type", type);
        w.addProperty("accounts", accounts);
        w.addProperty("realName", p.get("realName").getAsString());
        w.addProperty("money", amount.toPlainString());
        w.addProperty("status", "NO_AUDIT");
        w.addProperty("createTime", now);
        w.addProperty("bizNo", "W" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + w.get("entityID").getAsString());
        withdrawals.add(w);
        log(server.store, user, "提现", amount.negate(), now);
        return new JsonObject();
    }

    private Object withdrawDetail(JsonObject p) {
        server.store.user(p);
        JsonObject w = null;
        for (JsonElement e : mine("withdrawals", p)) {
            if (e.getAsJsonObject().get("entityID").getAsString().equals(UserApi.text(p, "withdrawID"))) {
                w = e.getAsJsonObject().deepCopy();
            }
        }
        if (w == null) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "提现记录不存在");
        }
        w.addProperty("ftlTime", w.get("createTime").getAsString());
        w.addProperty("wtTime", LocalDateTime.parse(w.get("createTime").getAsString(), TIME).plusDays(1).format(TIME));
        w.addProperty("number", w.get("bizNo").getAsString());
        JsonObject data = new JsonObject();
        data.add("withdraw", w);
        return data;
    }

    /** Adds a line to the user's balance log. */
    static void log(Store store, JsonObject user, String typeMsg, BigDecimal amount, String time) {
        JsonObject line = new JsonObject();
        line.addProperty("uuid", user.get("uuid").getAsString());
        line.addProperty("typeMsg", typeMsg);
        line.addProperty("money", (amount.signum() > 0 ? "+" : "") + amount.toPlainString());
        line.addProperty("createTime", time);
        store.list("balanceLogs").add(line);
    }

    static BigDecimal money(JsonObject o, String field) {
        return new BigDecimal(o.has(field) ? o.get(field).getAsString() : "0").setScale(2, RoundingMode.HALF_UP);
    }

    /** The named list's items of the request's user, newest first (by createTime, then as added). */
    private List<JsonObject> mine(String list, JsonObject p) {
        String uuid = server.store.user(p).get("uuid").getAsString();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : server.store.list(list)) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                items.add(0, e.getAsJsonObject());
            }
        }
        items.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return items;
    }

    /** One page of ten (pageNumber from 1) with the page count, as the app's list beans read it. */
    static JsonObject page(List<JsonObject> items, JsonObject p) {
        JsonArray all = new JsonArray();
        items.forEach(all::add);
        return Store.paged(all, Store.pageNumber(p));
    }
}
