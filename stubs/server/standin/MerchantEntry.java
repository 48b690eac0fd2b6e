package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's merchant entry: an agent's entries, each made of four steps (base info
 * v2/merchantBassInfo, licence v2/merchantLicenseInfo, settlement account
 * v2/merchantSettlementInfo after the licence, fee v2/merchantServiceEnter at one of the rates of
 * v2/merchantServiceCharge), read back by v2/enterShopInfos and sent in by v2/enterDocuments once
 * all four are there; the branches of a head bank in a city (v2/getBankIinfo); the entries sent
 * in, which become the agent's merchants in UserCenter (v2/myEnterShops). A step without a shop id starts a new entry,
 * and every step answers the entry's shop id. A licence of another merchant type drops the
 * settlement account. Names of regions, industries and banks come from the app's own tables (its
 * assets), by the codes the steps store.
 */
public class MerchantEntry {

    static final String ASSETS = "src/main/assets/";
    /** The fee rates offered: code (the rate in per cent) and name. */
    static final String[][] RATES = {{"0.38", "0.38%"}, {"0.6", "0.6%"}};
    /** Bank branches: the head bank's code, the city's (area) code, the branch's name. */
    static final String[][] BRANCHES = {
            {"102", "310100", "中国工商银行上海市分行营业部"},
            {"102", "310100", "中国工商银行上海徐汇支行"},
            {"105", "310100", "中国建设银行上海浦东分行"},
            {"102", "110100", "中国工商银行北京西单支行"},
            {"308", "440300", "招商银行深圳南山支行"}};

    /** A merchant entered by an agent: the form each step stored (base, license, account, protocol). */
    public static class Entry {
        public final String shopId;
        public final long agentId;
        public final Map<String, Map<String, String>> steps = new LinkedHashMap<>();
        /** Sent in by v2/enterDocuments (then in review); its steps can still be mended and sent in again. */
        public boolean submitted;

        Entry(String shopId, long agentId) {
            this.shopId = shopId;
            this.agentId = agentId;
            for (String step : new String[]{"base", "license", "account", "protocol"}) {
                steps.put(step, new LinkedHashMap<>());
            }
        }
    }

    private final StandInServer server;
    public final List<Entry> entries = new ArrayList<>();
    MerchantEntry(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.signedIn("v2/merchantBassInfo", request -> step(request, "base", "请完善商户基本信息",
                "merchant_name", "province_code", "city_code", "county_code", "address", "mcc_code",
                "contact_name", "contact_phone", "shop_head_img", "shop_face_img"));
        server.signedIn("v2/merchantLicenseInfo", this::license);
        server.signedIn("v2/merchantSettlementInfo", request -> step(request, "account", "请完善结算账户信息",
                "settlement_type", "account_card_name", "account_card_num", "account_card_phone",
                "account_head_bank", "account_bank_name", "account_idcard_num", "account_idcard_expire",
                "picture_idcard_a", "picture_idcard_b", "account_bank_area"));
        server.signedIn("v2/merchantServiceCharge", request -> StandInServer.ok(rates()));
        server.signedIn("v2/merchantServiceEnter", this::protocol);
        server.signedIn("v2/getBankIinfo", this::branches);
        server.signedIn("v2/enterShopInfos", this::shopInfos);
        server.signedIn("v2/enterDocuments", this::submit);
    }

    /** The agent's entry of a shop id, or null. */
    public Entry entry(long agentId, String shopId) {
        for (Entry entry : entries) {
            if (entry.shopId.equals(shopId) && entry.agentId == agentId) {
                return entry;
            }
        }
        return null;
    }

    /** Checks the fields a step needs and stores the step's form into the entry (a new one without a shop id). */
    private StandInServer.Reply step(StandInServer.Request request, String step, String missing, String... needed) {
        for (String name : needed) {
            if (request.get(name).trim().isEmpty()) {
                return StandInServer.fail(missing);
            }
        }
        String shopId = request.get("shop_id");
        Entry entry = shopId.isEmpty() ? new Entry(String.valueOf(3001 + entries.size()), request.user.id)
                : entry(request.user.id, shopId);
        if (entry == null) {
            return StandInServer.fail("没有这个商户");
        }
        Map<String, String> license = entry.steps.get("license");
        if (step.equals("account") && license.isEmpty()) {
            return StandInServer.fail("请先填写商户证照信息");
        }
        if (step.equals("license") && !license.isEmpty()
                && !request.get("merchant_type").equals(license.get("merchant_type"))) {
            entry.steps.get("account").clear();
        }
        if (shopId.isEmpty()) {
            entries.add(entry);
        }
        Map<String, String> form = entry.steps.get(step);
        form.clear();
        form.putAll(request.form);
        form.remove("shop_id");
        return StandInServer.ok("保存成功", StandInServer.map("shop_id", entry.shopId));
    }

    private StandInServer.Reply license(StandInServer.Request request) {
        String type = request.get("merchant_type");
        if ("1".equals(type)) {
            return step(request, "license", "请完善商户证照信息", "license_expire", "social_credit_code", "picture_license");
        }
        return "2".equals(type) ? step(request, "license", "请完善商户证照信息", "picture_license")
                : StandInServer.fail("请选择商户类型");
    }

    private StandInServer.Reply protocol(StandInServer.Request request) {
        if (name(rates(), "code", request.get("rate_code"), "name") == null) {
            return StandInServer.fail("请选择费率");
        }
        return step(request, "protocol", "请完善手续费信息", "starttime", "endtime", "protocal");
    }

    private StandInServer.Reply branches(StandInServer.Request request) {
        List<Object> data = new ArrayList<>();
        for (String[] branch : BRANCHES) {
            if (branch[0].equals(request.get("head_bank_code")) && branch[1].equals(request.get("area_code"))) {
                data.add(StandInServer.map("name", branch[2]));
            }
        }
        return StandInServer.ok(data);
    }

    private static List<Map<String, Object>> rates() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (String[] rate : RATES) {
            data.add(StandInServer.map("code", rate[0], "name", rate[1]));
        }
        return data;
    }

    /** An entry's steps as the app reads them back, with the names of their codes. */
    private StandInServer.Reply shopInfos(StandInServer.Request request) {
        Entry entry = entry(request.user.id, request.get("shop_id"));
        if (entry == null) {
            return StandInServer.fail("没有这个商户");
        }
        Map<String, Object> base = named(entry.steps.get("base"));
        if (base != null) {
            Map<String, Object> province = find(table("package.json"), "code", base.get("province_code"));
            Map<String, Object> city = find(list(province, "citys"), "code", base.get("city_code"));
            base.put("province_name", text(province));
            base.put("city_name", text(city));
            base.put("county_name", text(find(list(city, "areas"), "code", base.get("county_code"))));
            for (Map<String, Object> one : table("industry.json")) {
                for (Map<String, Object> two : list(one, "two_levels")) {
                    Map<String, Object> three = find(list(two, "there_level"), "code", base.get("mcc_code"));
                    if (three != null) {
                        base.put("mcc_one_code", "");
                        base.put("mcc_one_name", one.get("name"));
                        base.put("mcc_two_code", two.get("code"));
                        base.put("mcc_two_name", two.get("name"));
                        base.put("mcc_three_name", three.get("name"));
                    }
                }
            }
        }
        Map<String, Object> license = named(entry.steps.get("license"));
        if (license != null) {
            license.put("merchant_type_name", "1".equals(license.get("merchant_type")) ? "企业" : "个体商户/小微商户");
        }
        Map<String, Object> account = named(entry.steps.get("account"));
        if (account != null) {
            boolean company = "1".equals(account.get("settlement_type"));
            account.put("settlement_type_name", company ? "对公" : "对私");
            account.put("account_head_bank_name", text(find(table(company ? "enterprise_bank.json" : "personal_bank.json"),
                    "code", account.get("account_head_bank"))));
            for (Map<String, Object> province : table("new_industry.json")) {
                Map<String, Object> city = find(list(province, "areas"), "code", account.get("account_bank_area"));
                if (city != null) {
                    account.put("account_bank_province_name", province.get("name"));
                    account.put("account_bank_area_name", city.get("name"));
                }
            }
        }
        Map<String, Object> protocol = named(entry.steps.get("protocol"));
        if (protocol != null) {
            protocol.put("rate_code_name", name(rates(), "code", protocol.get("rate_code"), "name"));
        }
        return StandInServer.ok(StandInServer.map("accountinfo", account, "baseinfo", base,
                "hintinfo", entry.submitted ? "资料已提交，等待审核" : "", "licenseinfo", license, "protocolinfo", protocol));
    }

    private StandInServer.Reply submit(StandInServer.Request request) {
        Entry entry = entry(request.user.id, request.get("shop_id"));
        if (entry == null) {
            return StandInServer.fail("没有这个商户");
        }
        for (Map<String, String> step : entry.steps.values()) {
            if (step.isEmpty()) {
                return StandInServer.fail("请完善入驻资料");
            }
        }
        if (!entry.submitted) {
            Map<String, String> base = entry.steps.get("base");
            server.userCenter.enterShop(entry.shopId, entry.agentId, base.get("merchant_name"),
                    base.get("contact_phone"), UserCenter.SHOP_IN_REVIEW);
        }
        entry.submitted = true;
        return StandInServer.ok("提交成功，请等待审核", null);
    }

    private static Map<String, Object> named(Map<String, String> step) {
        return step.isEmpty() ? null : new LinkedHashMap<String, Object>(step);
    }

    private static String text(Map<String, Object> row) {
        return row == null ? "" : (String) row.get("name");
    }

    private static Object name(List<Map<String, Object>> rows, String key, Object value, String name) {
        Map<String, Object> row = find(rows, key, value);
        return row == null ? null : row.get(name);
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) {
            if (row.get(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> row, String key) {
        return row == null ? new ArrayList<>() : (List<Map<String, Object>>) row.get(key);
    }

    /** A table of the app's assets: a JSON array of objects. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> table(String asset) {
        try {
            String json = new String(Files.readAllBytes(Paths.get(ASSETS + asset)), StandardCharsets.UTF_8);
            return new com.google.gson.Gson().fromJson(json, List.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
