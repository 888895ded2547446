// Stand-in for the company server's web pages that the app opens in WebViews (case and article
// details, 3D viewer, contract texts, my quote, my payments, amendment, cost calculator, life guide):
// plain HTML computed from the tables.
package standin;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

final class Pages {
    private Pages() {
    }

    /** The page at path (lower case, no leading slash), or null when path names no page. */
    static String page(CompanyServer s, String path, Map<String, String> q, Object session) throws SQLException {
        Db db = s.db;
        String id = q.get("id");
        if (path.startsWith("expo3d/show3d/")) id = path.substring("expo3d/show3d/".length());
        if (path.startsWith("crm/contractamends/portalshow/")) id = path.substring("crm/contractamends/portalshow/".length());
        if (path.startsWith("crm/") || path.startsWith("personalcenter/")) s.need(session);
        switch (path.replaceAll("/\\d+$", "")) {
            case "m/view/expodetails.html": {
                Map<String, Object> w = db.one("SELECT workName AS \"作品\", designStyle AS \"风格\", buildingType AS \"房屋类型\", brief AS \"简介\","
                        + " hits AS \"浏览\", cover FROM Masterwork WHERE workID = ?", id);
                if (w == null) return html("案例详情", "<p>案例不存在</p>");
                StringBuilder b = new StringBuilder(img(w.remove("cover"))).append(fields(w));
                for (Map<String, Object> p : db.rows("SELECT pieceFile, pieceTitle FROM MasterworkPiece WHERE workID = ? ORDER BY pieceID", id)) {
                    b.append("<p>").append(esc(p.get("pieceTitle"))).append("</p>").append(img(p.get("pieceFile")));
                }
                return html(esc(w.get("作品")), b.toString());
            }
            case "expo3d/show3d": {
                Map<String, Object> w = db.one("SELECT workName, panoLink FROM Masterwork WHERE workID = ?", id);
                if (w == null) return html("3D详情", "<p>案例不存在</p>");
                return html(esc(w.get("workName")), "<iframe src=\"" + esc(w.get("panoLink")) + "\" width=\"100%\" height=\"400\"></iframe>"
                        + "<p><a href=\"" + esc(w.get("panoLink")) + "\">" + esc(w.get("panoLink")) + "</a></p>");
            }
            case "m/view/artciledetails.html": {
                db.update("UPDATE Article SET hits = hits + 1 WHERE articleID = ?", id);
                Map<String, Object> a = db.one("SELECT a.articleTitle, c.categoryName, a.issueDate, a.hits, a.articleContent, a.mediaFile FROM Article a"
                        + " LEFT JOIN ArticleCategory c ON c.categoryID = a.categoryID WHERE a.articleID = ?", id);
                if (a == null) return html("文章", "<p>文章不存在</p>");
                return html(esc(a.get("articleTitle")), "<p>" + esc(a.get("categoryName")) + " · " + date(a.get("issueDate")) + " · " + a.get("hits")
                        + "人看过</p>" + img(a.get("mediaFile")) + a.get("articleContent"));
            }
            case "crm/designcontracts/text":
                return html("设计合同", section("", db.rows("SELECT c.contractName AS \"合同名称\", c.sequenceNo AS \"合同编号\", p.personName AS \"甲方\","
                        + " c.partyB AS \"乙方\", u.userName AS \"设计师\", c.signDate AS \"签订日期\", c.totalValue AS \"合同金额\", c.paymentTerms AS \"付款方式\","
                        + " c.remark AS \"约定\" FROM DesignContract c LEFT JOIN Person p ON p.personID = c.custID LEFT JOIN SysUser u ON u.userID = c.designerID"
                        + " WHERE c.projID = ?", q.get("projId")), true));
            case "crm/constructcontracts/text":
                return html("施工合同", section("", db.rows("SELECT c.contractName AS \"合同名称\", c.sequenceNo AS \"合同编号\", p.personName AS \"甲方\","
                        + " c.partyB AS \"乙方\", c.constructAddr AS \"施工地址\", c.signDate AS \"签订日期\", c.beginDate AS \"开工日期\", c.endDate AS \"竣工日期\","
                        + " c.duration AS \"工期(天)\", c.totalValue AS \"合同金额\", c.paymentTerms AS \"付款方式\", c.warrantyYears AS \"保修(年)\", c.remark AS \"约定\""
                        + " FROM ConstructContract c LEFT JOIN Person p ON p.personID = c.custID WHERE c.projID = ?", q.get("projId")), true));
            case "personalcenter/myquote":
                return html("我的预算", section("", db.rows("SELECT quoteName AS \"预算\", quoteDate AS \"日期\", houseTypeName AS \"户型\","
                        + " buildingArea AS \"建筑面积\", totalValue AS \"总价\" FROM Quote WHERE projID = ?", q.get("projId")), true)
                        + section("明细", db.rows("SELECT i.partName AS \"部位\", i.productFullName AS \"项目\", i.quantity AS \"数量\", i.unit AS \"单位\","
                        + " i.laborValue AS \"人工费\", i.materialAValue AS \"主材费\", i.materialBValue AS \"辅材费\" FROM QuoteItem i JOIN Quote q ON q.quoteID = i.quoteID"
                        + " WHERE q.projID = ? ORDER BY i.itemID", q.get("projId")), false));
            case "personalcenter/mypays":
                return html("付款明细", section("", db.rows("SELECT p.payDate AS \"日期\", p.payItem AS \"款项\", p.amount AS \"金额\", p.payMode AS \"方式\","
                        + " p.remark AS \"备注\" FROM Payment p WHERE p.projID = ? ORDER BY p.payDate", q.get("projId")), false)
                        + section("", db.rows("SELECT COALESCE(SUM(amount), 0) AS \"已付合计\" FROM Payment WHERE projID = ?", q.get("projId")), true));
            case "crm/contractamends/portalshow":
                return html("合同变更", section("", db.rows("SELECT amendNo AS \"变更单号\", amendDate AS \"变更日期\", amendContent AS \"变更内容\","
                        + " totalValue AS \"变更金额\", remark AS \"备注\" FROM ContractAmend WHERE amendID = ?", id), true)
                        + section("变更项目", db.rows("SELECT CASE amendType WHEN 1 THEN '增项' ELSE '减项' END AS \"类型\", partName AS \"部位\","
                        + " productFullName AS \"项目\", quantity AS \"数量\", unit AS \"单位\", laborValue AS \"人工费\", materialAValue AS \"主材费\","
                        + " remark AS \"备注\" FROM ContractAmendItem WHERE amendID = ? ORDER BY itemID", id), false)
                        + section("费用", db.rows("SELECT chargeName AS \"费用\", chargeRate AS \"费率\", chargeValue AS \"金额\" FROM ContractAmendCharge"
                        + " WHERE amendID = ?", id), false));
            case "m/view/deculator.html": {
                List<Map<String, Object>> rates = db.rows("SELECT houseTypeID, houseTypeName AS \"户型\", baseFee AS \"基础费\", ratePerSqm AS \"每平方\""
                        + " FROM DeculatorRate ORDER BY houseTypeID");
                StringBuilder b = new StringBuilder("<form method=\"get\"><select name=\"houseType\">");
                for (Map<String, Object> r : rates) {
                    String t = String.valueOf(r.remove("houseTypeID"));
                    b.append("<option value=\"").append(t).append(t.equals(q.get("houseType")) ? "\" selected>" : "\">").append(esc(r.get("户型"))).append("</option>");
                }
                b.append("</select> <input name=\"area\" value=\"").append(esc(q.getOrDefault("area", ""))).append("\"> 平方 <input type=\"submit\" value=\"计算\"></form>");
                if (q.get("houseType") != null && q.get("area") != null && !q.get("area").isEmpty()) {
                    b.append(section("估算", db.rows("SELECT houseTypeName AS \"户型\", CAST(? AS DECIMAL(10, 2)) AS \"面积\","
                            + " CAST(baseFee + CAST(? AS DECIMAL(10, 2)) * ratePerSqm AS DECIMAL(12, 2)) AS \"估算金额\" FROM DeculatorRate WHERE houseTypeID = ?",
                            q.get("area"), q.get("area"), q.get("houseType")), true));
                }
                return html("装修计算", b + section("费率表", rates, false));
            }
            case "m/view/guide.html": {
                StringBuilder b = new StringBuilder("<ul>");
                for (Map<String, Object> a : db.rows("SELECT a.articleID, a.articleTitle, a.issueDate FROM Article a JOIN ArticleCategory c ON c.categoryID = a.categoryID"
                        + " WHERE c.categoryName = '生活指南' ORDER BY a.issueDate DESC")) {
                    b.append("<li><a href=\"/m/view/artcileDetails.html?id=").append(a.get("articleID")).append("\">").append(esc(a.get("articleTitle")))
                            .append("</a> ").append(date(a.get("issueDate"))).append("</li>");
                }
                return html("生活指南", b.append("</ul>").toString());
            }
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** Rows as a table, or (record) each row as label: value lines. */
    private static String section(String heading, List<Map<String, Object>> rows, boolean record) {
        StringBuilder b = new StringBuilder(heading.isEmpty() ? "" : "<h4>" + heading + "</h4>");
        if (rows.isEmpty()) return b.append("<p>暂无数据</p>").toString();
        if (record) {
            for (Map<String, Object> r : rows) b.append(fields(r));
            return b.toString();
        }
        b.append("<table border=\"1\"><tr>");
        rows.get(0).keySet().forEach(k -> b.append("<th>").append(esc(k)).append("</th>"));
        for (Map<String, Object> r : rows) {
            b.append("</tr><tr>");
            r.values().forEach(v -> b.append("<td>").append(date(v)).append("</td>"));
        }
        return b.append("</tr></table>").toString();
    }

    private static String fields(Map<String, Object> r) {
        StringBuilder b = new StringBuilder("<p>");
        r.forEach((k, v) -> b.append(esc(k)).append("：").append(date(v)).append("<br>"));
        return b.append("</p>").toString();
    }

    private static String img(Object file) {
        return file == null ? "" : "<p><img src=\"/Upload/" + esc(file) + "\" style=\"max-width:100%\"></p>";
    }

    /** A value for display: a date-time as "yyyy-MM-dd HH:mm:ss" (midnight as the date alone). */
    private static String date(Object v) {
        String s = esc(v);
        return s.matches("\\d{4}-\\d\\d-\\d\\dT.*") ? s.replace("T00:00:00", "").replace('T', ' ') : s;
    }

    private static String esc(Object v) {
        return v == null ? "" : v.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
