/*
 * The state of the stand-in API server (ApiServer): users and their passwords, issued tokens, constructions, work
 * plans, drawings with plots, base and other info, and each construction's research choices. It is loaded from
 * stubs/data.json and changed by the POST and PUT segments; every answer is computed from it and the request.
 * Records are kept as Gson trees with the field names of data.json; work plans name their choices by id and are shown
 * with the names from the construction's research lists. Callers hold the lock (ApiServer synchronizes on this).
 */
package com.valbelio.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Builds its records from the JSON text after replacing every "{base}" with the base address, then
 * appends "count" copies of the optional "generate" template, each numbered after the highest
 * construction id, with "%d" replaced by that number and fortification_id set to 100 more than it.
 * Records are found by id compared as text, and list answers are filtered and then cut by page,
 * which defaults to 20 items on page 1. Failures are thrown as ApiError carrying the status and
 * code. Each construction gets its own copy of the research lists the first time it is used, and a
 * survey that adds a plot remembers it, so a later survey with plot_id -1 reuses that plot.
 */
final class ServerState {
    /** A failed request: HTTP status, the envelope's errorCode (a String, as the app compares it) and message. */
    static final class ApiError extends RuntimeException {
        final int status; final String code;
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }
    static final String AUTH = "E200001", LOGIN_FAILED = "E100001", NO_USER = "E100002", BAD = "E400001", NOT_FOUND = "E404001";

    /** Request fields: the query and the JSON body (or multipart json part) merged; the text "null" is null. */
    static final class Params {
        final JsonObject o = new JsonObject();
        String str(String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
        Integer num(String k) {
            try { String s = str(k); return s == null ? null : Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
        }
        int need(String k) { Integer v = num(k); if (v == null) throw new ApiError(400, BAD, k + " is required"); return v; }
        boolean bool(String k) { return "true".equals(str(k)); }
    }

    final String base;
    final JsonObject data;
    final JsonArray users, constructions, drawings, workPlans;
    final Map<Integer, JsonObject> research = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final List<JsonObject> surveys = new ArrayList<>(), logs = new ArrayList<>(), mails = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private int lastNewPlotId;

    ServerState(String json, String base) {
        this.base = base;
        data = JsonParser.parseString(json.replace("{base}", base)).getAsJsonObject();
        users = data.getAsJsonArray("users");
        constructions = data.getAsJsonArray("constructions");
        drawings = data.getAsJsonArray("drawings");
        workPlans = data.getAsJsonArray("work_plans");
        JsonObject g = data.getAsJsonObject("generate");
        int next = maxId(constructions) + 1;
        for (int i = 0; g != null && i < g.get("count").getAsInt(); i++, next++) {
            String t = g.toString().replace("%d", String.valueOf(next));
            JsonObject c = JsonParser.parseString(t).getAsJsonObject();
            c.remove("count");
            c.addProperty("id", next);
            c.addProperty("fortification_id", 100 + next);
            constructions.add(c);
        }
    }

    // ---- helpers -------------------------------------------------------------------------------------------
    static Integer intOf(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsInt(); }
    static String strOf(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static int maxId(JsonArray a) { int m = 0; for (JsonElement e : a) m = Math.max(m, e.getAsJsonObject().get("id").getAsInt()); return m; }
    static JsonObject byId(JsonArray a, Object id) {
        if (id != null) for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsString().equals(id.toString())) return e.getAsJsonObject();
        return null;
    }
    static <T> List<T> page(List<T> all, Params p) {
        int n = Math.max(1, Objects.requireNonNullElse(p.num("item_num"), 20)), pg = Math.max(1, Objects.requireNonNullElse(p.num("page"), 1));
        int from = Math.min(all.size(), (pg - 1) * n);
        return all.subList(from, Math.min(all.size(), from + n));
    }
    JsonObject construction(Params p) {
        JsonObject c = byId(constructions, p.need("id"));
        if (c == null) throw new ApiError(404, NOT_FOUND, "construction " + p.str("id") + " not found");
        return c;
    }
    /** The construction's info record: "default" with the construction's own entry laid over it. */
    JsonObject info(String kind, JsonObject c) {
        JsonObject out = data.getAsJsonObject(kind).getAsJsonObject("default").deepCopy(), own = data.getAsJsonObject(kind).getAsJsonObject(c.get("id").getAsString());
        if (own != null) own.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    // ---- users and tokens ----------------------------------------------------------------------------------
    JsonObject user(String token) {
        JsonObject u = token == null ? null : tokens.get(token);
        if (u == null) throw new ApiError(401, AUTH, "認証に失敗しました。再度ログインしてください。");
        return u;
    }
    private String issue(JsonObject u) { String t = UUID.randomUUID().toString(); tokens.put(t, u); return t; }

    JsonObject login(Params p) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("login_id").getAsString().equals(p.str("login_id")) && u.get("password").getAsString().equals(p.str("password"))) {
                JsonObject out = new JsonObject();
                out.addProperty("token", issue(u));
                for (String k : new String[]{"name", "company", "parent_company"}) out.add(k, u.get(k));
                return out;
            }
        }
        throw new ApiError(401, LOGIN_FAILED, "ログインIDまたはパスワードが違います。");
    }
    JsonObject refresh(String token) {
        JsonObject out = new JsonObject();
        out.addProperty("refresh_token", issue(user(token)));
        tokens.remove(token);
        return out;
    }
    void logout(String token) { user(token); tokens.remove(token); }
    void forgot(Params p) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject(), mail = new JsonObject();
            if (!u.get("login_id").getAsString().equals(p.str("mail"))) continue;
            mail.addProperty("to", p.str("mail"));
            mail.addProperty("body", "パスワード再設定: valbelio-android://forgot?id=" + u.get("id").getAsInt());
            mails.add(mail);
            return;
        }
        throw new ApiError(404, NO_USER, "メールアドレスが登録されていません。");
    }
    void setPassword(JsonObject u, Params p) {
        String pw = p.str("password");
        if (pw == null || pw.isEmpty()) throw new ApiError(400, BAD, "password is required");
        u.addProperty("password", pw);
    }
    void resetPw(Params p) {
        JsonObject u = byId(users, p.num("user_id"));
        if (u == null) throw new ApiError(404, NO_USER, "ユーザーが見つかりません。");
        setPassword(u, p);
    }

    // ---- constructions and their info ----------------------------------------------------------------------
    JsonArray fortifications(Params p) {
        String name = p.str("search_name"), date = p.str("search_date");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : constructions) {
            JsonObject c = e.getAsJsonObject();
            if (name != null && !name.isEmpty() && !c.get("title").getAsString().contains(name)) continue;
            if (date != null && !date.isEmpty() && (date.compareTo(strOf(c, "start")) < 0 || date.compareTo(strOf(c, "end")) > 0)) continue;
            hits.add(c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : page(hits, p)) {
            JsonObject f = new JsonObject();
            for (String k : new String[]{"id", "fortification_id", "title", "address", "images"}) f.add(k, c.get(k));
            f.addProperty("span", strOf(c, "start") + "〜" + strOf(c, "end"));
            out.add(f);
        }
        return out;
    }
    JsonArray base(Params p) {
        JsonObject c = construction(p), b = info("base_info", c);
        b.add("title", c.get("title"));
        b.addProperty("span", strOf(c, "start") + "〜" + strOf(c, "end"));
        b.add("address", c.get("address"));
        JsonArray out = new JsonArray();
        out.add(b);
        return out;
    }
    JsonObject other(Params p) { return info("other_info", construction(p)); }
    JsonObject research(int constructionId) {
        return research.computeIfAbsent(constructionId, k -> data.getAsJsonObject("research").deepCopy());
    }
    JsonObject research(Params p) { return research(construction(p).get("id").getAsInt()); }
    void researchRegister(Params p) {
        String list = switch (p.need("kind")) { case 1 -> "buildings"; case 2 -> "steps"; case 3 -> "floors";
            default -> throw new ApiError(400, BAD, "kind must be 1, 2 or 3"); };
        String name = p.str("name");
        if (name == null || name.isEmpty()) throw new ApiError(400, BAD, "name is required");
        JsonArray a = research(p).getAsJsonArray(list);
        int dataId = Objects.requireNonNullElse(p.num("data_id"), 0);
        JsonObject item = dataId == 0 ? new JsonObject() : byId(a, dataId);
        if (item == null) throw new ApiError(404, NOT_FOUND, list + " " + dataId + " not found");
        if (dataId == 0) { item.addProperty("id", maxId(a) + 1); a.add(item); }
        item.addProperty("name", name);
        item.addProperty("info", p.str("info"));
        if (!list.equals("buildings")) item.addProperty("parent_id", p.num("parent_id"));
    }

    // ---- drawings, plots and work plans --------------------------------------------------------------------
    JsonArray drawings(Params p) {
        int cid = construction(p).get("id").getAsInt();
        JsonArray out = new JsonArray();
        for (JsonElement e : drawings) {
            JsonObject d = e.getAsJsonObject(), o = new JsonObject();
            if (d.get("construction").getAsInt() != cid) continue;
            for (String k : new String[]{"id", "name", "url"}) o.add(k, d.get(k));
            out.add(o);
        }
        return out;
    }
    JsonObject plot(Integer id) {
        for (JsonElement d : drawings) { JsonObject pl = byId(d.getAsJsonObject().getAsJsonArray("plots"), id); if (pl != null) return pl; }
        return null;
    }
    private String choice(JsonObject r, String list, JsonObject wp, String key) {
        JsonObject c = byId(r.getAsJsonArray(list), strOf(wp, key));
        return c == null ? null : c.get("name").getAsString();
    }
    /** A work plan as PLAN and DRAWING_DETAIL give it. */
    JsonObject show(JsonObject wp, boolean withComplete) {
        JsonObject r = research(wp.get("construction").getAsInt()), o = new JsonObject();
        o.add("id", wp.get("id"));
        o.add("id_work_plan", wp.get("id_work_plan"));
        o.addProperty("building", choice(r, "buildings", wp, "building_id"));
        o.addProperty("step", choice(r, "steps", wp, "step_id"));
        o.addProperty("floors", choice(r, "floors", wp, "floor_id"));
        o.addProperty("include", choice(r, "includes", wp, "include_judge_id"));
        o.addProperty("level", choice(r, "levels", wp, "level_id"));
        o.addProperty("part", choice(r, "part", wp, "part_id"));
        o.addProperty("building_material", choice(r, "building_materials", wp, "building_material_id"));
        o.addProperty("material_name", choice(r, "material_names", wp, "material_name_id"));
        o.addProperty("method", choice(r, "survey_method", wp, "method_id"));
        o.addProperty("evidence", choice(r, "reasons", wp, "reason_id"));
        o.addProperty("company", Objects.equals(intOf(wp, "company_kinds"), 0) ? "自社" : choice(r, "companys", wp, "company_id"));
        o.addProperty("manager", choice(r, "staffs", wp, "staff_id"));
        for (String k : new String[]{"etc", "sub_date", "main_date", "no_survey_flag", "images", "plot_id", "is_need_specimen",
                "is_collect_specimen", "specimen_id", "thickness", "drawing_id"}) o.add(k, wp.has(k) ? wp.get(k) : JsonNull.INSTANCE);
        JsonObject pl = plot(intOf(wp, "plot_id")), shown = null;
        if (pl != null) { shown = pl.deepCopy(); shown.remove("id"); }
        o.add("plot", shown == null ? JsonNull.INSTANCE : shown);
        if (withComplete) o.add("is_complete", wp.get("is_complete"));
        return o;
    }
    List<JsonObject> plansOf(int cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : workPlans) if (e.getAsJsonObject().get("construction").getAsInt() == cid) out.add(e.getAsJsonObject());
        out.sort((a, b) -> a.get("id_work_plan").getAsInt() != b.get("id_work_plan").getAsInt()
                ? a.get("id_work_plan").getAsInt() - b.get("id_work_plan").getAsInt() : a.get("id").getAsInt() - b.get("id").getAsInt());
        return out;
    }
    private static boolean is(Integer wanted, Integer have) { return wanted == null || wanted.equals(have); }

    JsonObject plans(Params p, JsonObject user) {
        int cid = construction(p).get("id").getAsInt(), last = 0;
        Integer plot = p.num("plot_setting"), specimen = p.num("specimen_id"), company = p.num("company_id"), kinds = p.num("company_kinds");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject wp : plansOf(cid)) {
            last = Math.max(last, wp.get("id_work_plan").getAsInt());
            boolean need = wp.get("is_need_specimen").getAsBoolean(), taken = wp.get("is_collect_specimen").getAsBoolean();
            if (!is(p.num("building_id"), intOf(wp, "building_id")) || !is(p.num("step_id"), intOf(wp, "step_id"))
                    || !is(p.num("floors_id"), intOf(wp, "floor_id")) || !is(p.num("part_id"), intOf(wp, "part_id"))
                    || !is(p.num("staff_id"), intOf(wp, "staff_id")) || !is(p.num("building_material_id"), intOf(wp, "building_material_id"))
                    || !is(kinds, intOf(wp, "company_kinds")) || (!Objects.equals(kinds, 0) && !is(company, intOf(wp, "company_id")))) continue;
            if (plot != null && (plot == 1) != (intOf(wp, "plot_id") != null)) continue;
            if (specimen != null && specimen != (need ? (taken ? 2 : 1) : 0)) continue;
            if (p.bool("own") && !user.get("name").getAsString().replace(" ", "").equals(choice(research(cid), "staffs", wp, "staff_id"))) continue;
            hits.add(wp);
        }
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject wp : page(hits, p)) list.add(show(wp, true));
        out.addProperty("last_workplan_idno", last);
        out.add("workplan_list", list);
        return out;
    }
    JsonObject drawingDetail(Params p) {
        JsonObject d = byId(drawings, p.need("id"));
        if (d == null) throw new ApiError(404, NOT_FOUND, "drawing " + p.str("id") + " not found");
        JsonArray plans = new JsonArray();
        for (JsonObject wp : plansOf(d.get("construction").getAsInt()))
            if (Objects.equals(intOf(wp, "drawing_id"), d.get("id").getAsInt())) plans.add(show(wp, false));
        JsonObject out = new JsonObject();
        out.add("work_plans", plans);
        out.add("plots", d.get("plots"));
        return out;
    }

    /**
     * SURVEY: stores the survey and updates its work plan (work_plan_id > 0) or adds one (id_no, or the next number when
     * id_no is not a number). plot_id > 0 names a plot, 0 with plot_x/plot_y adds one on drawing_id, -1 reuses the plot
     * the previous survey added, and 0 without a position means no plot.
     */
    void survey(Params p, List<byte[]> images) {
        int cid = construction(p).get("id").getAsInt();
        Integer wpId = p.num("work_plan_id");
        JsonObject wp = wpId != null && wpId > 0 ? byId(workPlans, wpId) : null;
        if (wpId != null && wpId > 0 && (wp == null || wp.get("construction").getAsInt() != cid))
            throw new ApiError(404, NOT_FOUND, "work plan " + wpId + " not found");
        if (wp == null) {
            wp = new JsonObject();
            wp.addProperty("id", maxId(workPlans) + 1);
            wp.addProperty("construction", cid);
            wp.addProperty("sub_date", p.str("date"));
            wp.addProperty("method_id", 1);
            wp.addProperty("thickness", (Number) null);
            Integer no = p.num("id_no");
            wp.addProperty("id_work_plan", no != null ? no : plansOf(cid).stream().mapToInt(w -> w.get("id_work_plan").getAsInt()).max().orElse(0) + 1);
            workPlans.add(wp);
        }
        String[][] copy = {{"building_id", "building_id"}, {"step_id", "step_id"}, {"floor_id", "floor_id"}, {"part", "part_id"},
                {"building_material_id", "building_material_id"}, {"material_name_id", "material_name_id"},
                {"include_judge_id", "include_judge_id"}, {"level_id", "level_id"}, {"staff_id", "staff_id"},
                {"check_company_vendor_id", "company_id"}, {"check_company_vendor_kinds", "company_kinds"}, {"is_complete", "is_complete"}};
        for (String[] k : copy) wp.addProperty(k[1], p.num(k[0]));
        wp.addProperty("reason_id", p.str("reason_id"));
        wp.addProperty("main_date", p.str("date"));
        wp.addProperty("etc", p.str("remarks"));
        wp.addProperty("no_survey_flag", p.bool("no_survey_flag"));
        wp.addProperty("is_need_specimen", p.bool("is_need_specimen"));
        wp.addProperty("is_collect_specimen", p.bool("is_need_specimen") && p.bool("is_collect_specimen"));
        wp.addProperty("specimen_id", p.bool("is_need_specimen") ? p.str("specimen_id") : null);
        Integer drawingId = p.num("drawing_id"), plotId = p.num("plot_id"), x = p.num("plot_x"), y = p.num("plot_y");
        JsonObject drawing = byId(drawings, drawingId);
        if (plotId != null && plotId == -1) plotId = lastNewPlotId;
        else if ((plotId == null || plotId == 0) && drawing != null && x != null && y != null) {
            JsonObject pl = new JsonObject();
            int max = 0;
            for (JsonElement d : drawings) max = Math.max(max, maxId(d.getAsJsonObject().getAsJsonArray("plots")));
            pl.addProperty("id", plotId = lastNewPlotId = max + 1);
            for (String c : new String[]{"plot_color_r", "plot_color_g", "plot_color_b"}) pl.addProperty(c, Objects.requireNonNullElse(p.num(c), 0));
            pl.addProperty("plot_x", x);
            pl.addProperty("plot_y", y);
            drawing.getAsJsonArray("plots").add(pl);
        }
        JsonObject pl = plotId != null && plotId > 0 ? plot(plotId) : null;
        wp.addProperty("plot_id", pl == null ? null : plotId);
        wp.addProperty("drawing_id", drawing == null ? null : drawingId);
        JsonArray urls = new JsonArray();
        for (byte[] img : images) {
            String path = "/uploads/" + (uploads.size() + 1) + ".jpg";
            uploads.put(path, img);
            urls.add(base + path);
        }
        wp.add("images", urls);
        JsonObject s = p.o.deepCopy();
        s.add("images", urls);
        s.add("saved_work_plan_id", wp.get("id"));
        surveys.add(s);
    }
}
