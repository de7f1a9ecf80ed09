package school;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static school.Methods.row;
import static school.SchoolServer.wrap;

/** The school server replacement's answers for the gallery (incl. banners) and notices (incl. audio, circulars), each computed from the stored data. */
final class NoticeMethods {
    private NoticeMethods() {}

    private static final Map<String, Object> OK = wrap("msg", wrap("success", true));
    private static final String DONE = "Success...!!!";

    private static String g(Map<String, String> p, String key) { return p.getOrDefault(key, ""); }

    private static String domain(SchoolServer s) { return s.table("School").get(0).get("SchoolId"); }

    private static String url(SchoolServer s, String folder, String name) {
        String d = domain(s);
        return name.isEmpty() ? "" : "http://" + d + "/Schools/" + d + "/" + folder + "/" + name;
    }

    private static Object gone(SchoolServer s, String table, String key, String value, Object answer) {
        s.delete(table, key, value);
        return answer;
    }

    private static int position(Map<String, String> r) {
        try {
            return Integer.parseInt(r.get("Position").trim());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** A push goes to the phones and is kept for the notification lists. */
    private static Object push(SchoolServer s, String type, String title, String msg, String url) {
        s.save("Notification", "Id", row("Title", title, "msg", msg, "Url", url, "Type", type,
                "Date", new SimpleDateFormat("MM/dd/yyyy").format(new Date())));
        return row();
    }

    private static Object pushLatest(SchoolServer s, String table, String title, String msg, String type) {
        List<Map<String, String>> rows = s.table(table);
        if (rows.isEmpty()) return row();
        Map<String, String> r = rows.get(rows.size() - 1);
        return push(s, type, r.getOrDefault(title, ""), r.getOrDefault(msg, ""), "");
    }

    static void register(SchoolServer s) {
        // ---- gallery years, celebration days, sections ----
        s.on("User_Display_GalleryYear", p -> wrap("DisplayList", s.table("GalleryYear")));
        s.on("User_Add_GalleryYear", p -> {
            s.save("GalleryYear", "YearID", row("YearID", g(p, "YearId"), "YearName", g(p, "YearName")));
            return OK;
        });
        s.on("User_Delete_GalleryYear", p -> {
            String y = g(p, "YearId");
            if (!s.find("GalleryCelebration", "YearID", y).isEmpty() || !s.find("GalleryImage", "YearID", y).isEmpty()
                    || !s.find("GalleryVideo", "YearID", y).isEmpty()) {
                return row("Error", "Please First Remove this Year wise Video & Image & Celebration Day");
            }
            return gone(s, "GalleryYear", "YearID", y, OK);
        });
        s.on("User_Display_Celebrationday", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : s.table("GalleryCelebration")) {
                Map<String, String> y = s.first("GalleryYear", "YearID", c.get("YearID"));
                out.add(row("CID", c.get("CID"), "Name", c.get("Name"), "YearID", c.get("YearID"), "YearName", y == null ? "" : y.get("YearName")));
            }
            return wrap("DisplayList", out);
        });
        s.on("User_Add_Celebrationday", p -> {
            s.save("GalleryCelebration", "CID", row("CID", g(p, "CID"), "YearID", g(p, "YearId"), "Name", g(p, "Name")));
            return OK;
        });
        s.on("User_Delete_Celebrationday", p -> gone(s, "GalleryCelebration", "CID", g(p, "CID"), OK));
        s.on("UserDisplay_Gallery_SectionName", p -> wrap("DisplayList", s.table("GallerySection")));
        s.on("UserInsertUpdate_Gallery_SectionName", p -> {
            s.save("GallerySection", "Id", row("Id", g(p, "Id"), "Name", g(p, "Name"))).putIfAbsent("Active", "true");
            return row("Msg", "Success");
        });
        s.on("UserDelete_Gallery_SectionName", p -> gone(s, "GallerySection", "Id", g(p, "Id"), row("Msg", "Success")));

        // ---- gallery images and videos ----
        s.on("User_Add_ImageGallery", p -> {
            // ImageArray is JSON written with '|' for '"'
            for (JsonElement e : JsonParser.parseString(g(p, "ImageArray").replace('|', '"')).getAsJsonArray()) {
                String name = s.saveFile(domain(s), "Galaryimages", e.getAsJsonObject().get("base64").getAsString(), "jpg");
                s.save("GalleryImage", "Id", row("YearID", g(p, "yearId"), "CID", g(p, "cid"), "Name", g(p, "ImageName"), "Image", name));
            }
            return OK;
        });
        // without CID: each folder holding images, with its first as cover; with CID: that folder's images
        s.on("GetCelebration_detail", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : s.find("GalleryCelebration", "CID", g(p, "CID"))) {
                List<Map<String, String>> images = s.find("GalleryImage", "CID", c.get("CID"));
                if (g(p, "CID").isEmpty() && images.size() > 1) images = images.subList(0, 1);
                for (Map<String, String> i : images) out.add(row("CID", c.get("CID"), "Name", c.get("Name"), "Image", i.get("Image")));
            }
            return wrap("Celebration", out);
        });
        s.on("User_Delete_ImageGallery_Folder", p -> gone(s, "GalleryImage", "CID", g(p, "CID"), OK));
        s.on("User_Add_VideoGallery", p -> {
            s.save("GalleryVideo", "Id", row("Id", g(p, "Id"), "YearID", g(p, "yearId"), "CID", g(p, "cid"), "Video_Name", g(p, "videoname"),
                    "Position", g(p, "position"), "WatchUrl", g(p, "watchurl"), "Video", "https://youtu.be/" + g(p, "watchurl")));
            return OK;
        });
        s.on("GetVideo_detail", p -> {
            List<Map<String, String>> out = new ArrayList<>(s.table("GalleryVideo"));
            out.sort(Comparator.comparingInt(NoticeMethods::position));
            return wrap("Video_detail", out);
        });
        s.on("User_Delete_VideoGallery", p -> gone(s, "GalleryVideo", "Id", g(p, "Id"), OK));
        s.on("Send_Notification_to_allstudents", p -> push(s, g(p, "Type"), g(p, "Title"), g(p, "Message"), g(p, "Url")));

        // ---- banners ----
        s.on("GetBanner_detail", p -> wrap("Banner_detail", s.table("Banner")));
        s.on("User_Add_AndroidBanner", p -> {
            s.save("Banner", "Id", row("Id", g(p, "Id"), "B_Name", g(p, "Title"), "ImageName", s.saveFile(domain(s), "Banner", g(p, "base64"), "jpg")));
            return OK;
        });
        s.on("User_Delete_AndroidBanner", p -> gone(s, "Banner", "Id", g(p, "Id"), OK));
        s.on("User_Display_WebBanner", p -> wrap("DisplayList", s.table("WebBanner")));
        s.on("User_Add_WebBanner", p -> {
            s.save("WebBanner", "Id", row("Id", g(p, "Id"), "Url", url(s, "Banner", s.saveFile(domain(s), "Banner", g(p, "base64"), "jpg"))));
            return OK;
        });
        s.on("User_Delete_WebBanner", p -> gone(s, "WebBanner", "Id", g(p, "Id"), OK));

        // ---- notices: image, description, PDF, audio ----
        s.on("UserDisplay_NoticeImage", p -> wrap("UserDisplay_NoticeImage", s.table("NoticeImage")));
        s.on("UserInsertUpdate_NoticeImage", p -> {
            s.save("NoticeImage", "Id", row("Id", g(p, "Id"), "Name", g(p, "Name"), "Description", g(p, "Description"),
                    "Image", s.saveFile(domain(s), "Notice", g(p, "base64img"), "jpg")));
            return row("Msg", DONE);
        });
        s.on("UserDelete_NoticeImage", p -> gone(s, "NoticeImage", "Id", g(p, "Id"), row("UserDelete_NoticeImage", DONE)));
        s.on("FillNotificationNotice", p -> pushLatest(s, "NoticeImage", "Name", "Description", ""));

        s.on("UserDisplay_NoticeDescription", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : s.table("NoticeDescription")) {
                Map<String, String> m = new LinkedHashMap<>(r);
                if (m.get("Image").isEmpty()) m.remove("Image"); // the app reads a missing image as "null"
                out.add(m);
            }
            return wrap("UserDisplay_NoticeDescription", out);
        });
        s.on("UserInsertUpdate_NoticeDescription", p -> {
            s.save("NoticeDescription", "Id", row("Id", g(p, "Id"), "Date", g(p, "Date"), "Des_Date", g(p, "Date"), "Name", g(p, "Name"),
                    "Description", g(p, "Description"), "Image", s.saveFile(domain(s), "Noticedes", g(p, "base64img"), "jpg")));
            return row("Msg", DONE);
        });
        s.on("UserDelete_NoticeDescription", p -> gone(s, "NoticeDescription", "Id", g(p, "Id"), row("UserDelete_NoticeDescription", DONE)));
        s.on("FillNotificationNotice_Description", p -> pushLatest(s, "NoticeDescription", "Name", "Description", ""));

        s.on("UserDisplay_NoticePdf", p -> wrap("UserDisplay_NoticePdf", s.table("NoticePdf")));
        s.on("UserInsertUpdate_NoticePDF", p -> {
            s.save("NoticePdf", "Id", row("Id", g(p, "Id"), "Date", g(p, "Date"), "pdf_Date", g(p, "Date"), "Name", g(p, "Name"),
                    "PdfFile", url(s, "pdf", s.saveFile(domain(s), "pdf", g(p, "base64pdf"), "pdf"))));
            return row("Msg", DONE);
        });
        s.on("UserDelete_NoticePdf", p -> gone(s, "NoticePdf", "Id", g(p, "Id"), row("UserDelete_NoticePdf", DONE)));
        s.on("FillNotificationPDFData", p -> pushLatest(s, "NoticePdf", "Name", "", ""));

        s.on("UserDisplay_Audio", p -> wrap("DisplayList", Methods.between(s.table("Audio"), "Date", g(p, "date"), g(p, "date"))));
        s.on("UserInsertUpdate_NoticeAudio", p -> {
            s.save("Audio", "Id", row("Id", g(p, "Id"), "Date", g(p, "Date"), "Title", g(p, "Title"), "Type", g(p, "Type"),
                    "url", url(s, "Audio", s.saveFile(domain(s), "Audio", g(p, "base64Audio"), "wav"))));
            return row("Msg", DONE);
        });
        s.on("UserDelete_Audio", p -> gone(s, "Audio", "Id", g(p, "Id"), row("msg", DONE)));
        s.on("audionotification", p -> pushLatest(s, "Audio", "Title", "", ""));

        // ---- circulars to staff ----
        s.on("UserInsertUpdate_Circular", p -> {
            s.save("Circular", "Id", row("Useridlist", g(p, "Useridlist"), "Title", g(p, "Title"), "Description", g(p, "Description"),
                    "Image", url(s, "Circular", s.saveFile(domain(s), "Circular", g(p, "Imagebase64"), "jpg")),
                    "PDF", url(s, "Circular", s.saveFile(domain(s), "Circular", g(p, "pdfbase64"), "pdf")),
                    "Date", g(p, "date"), "insertedby", g(p, "insertedby")));
            return row("Msg", "Success");
        });
        // each staff member but the sender, with the sender's last circular to them on that date
        s.on("UserDisplay_UserwiseCircular", p -> {
            List<Map<String, String>> sent = Methods.between(s.find("Circular", "insertedby", g(p, "UserId")), "Date", g(p, "date"), g(p, "date"));
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> u : s.table("User")) {
                if (u.get("id").equals(g(p, "UserId"))) continue;
                Map<String, String> c = row("Title", "", "Description", "", "Image", "", "PDF", "", "Date", "");
                for (Map<String, String> r : sent) {
                    if (("," + r.get("Useridlist")).contains("," + u.get("id") + ",")) c = r;
                }
                out.add(row("UserID", u.get("id"), "UserName", u.get("username"), "Name", u.get("Name"), "Title", c.get("Title"),
                        "Description", c.get("Description"), "Image", c.get("Image"), "PDF", c.get("PDF"), "Date", c.get("Date")));
            }
            return wrap("DisplayList", out);
        });
        s.on("Send_Notification_to_allUser", p -> pushLatest(s, "Circular", "Title", "Description", "TeacherApp"));
    }
}
