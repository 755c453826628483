/*
 * Holds one table-of-contents entry: idref, href, a cfi that PDF entries fill with their page
 * number, an index, a title, an indent level and a list of fragment hrefs. String fields default
 * to empty strings, and the level stays 0 unless setLevel is called, since the JSON constructor
 * does not read it. In the JSON constructor, any JSONException stops parsing, which keeps the
 * values read so far and the defaults for the rest.
 */
package reader.toc.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TocItem {
    private String idref = "";
    private String href = "";
    private String cfi = "";
    private int index = 0;
    private String title = "";
    private int level;
    /**
     * Fragment targets that TocAdapter compares against the saved position when matching by href.
     */
    private ArrayList<TocHref> hrefs = new ArrayList<>();

    public TocItem() {
    }

    //getters
    public String getCfi() {
        return cfi;
    }
    public int getLevel() {
        return level;
    }
    public String getHref() {
        return href;
    }
    public ArrayList<TocHref> getHrefs() {
        return hrefs;
    }
    public String getIdref() {
        return idref;
    }
    public int getIndex() {
        return index;
    }
    public String getTitle() {
        return title;
    }
    //setters
    public void setCfi(String cfi) {
        this.cfi = cfi;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public void setHref(String href) {
        this.href = href;
    }
    public void setHrefs(ArrayList<TocHref> hrefs_) {
        // Copies the given entries into a new list, so later changes to the argument do not affect
        // this item.
        hrefs = new ArrayList<>();
        hrefs.addAll(hrefs_);
    }
    public void setIdref(String idref) {
        this.idref = idref;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Inner, not static, class: each instance is tied to its TocItem, and its constructor is
     * package-private.
     */
    public class TocHref {
        private final String contentCfi;
        private final String id;
        private final String href;

        TocHref(String contentCfi, String id, String href) {
            this.contentCfi = contentCfi;
            this.id = id;
            this.href = href;
        }

        public String getContentCfi() {
            return contentCfi;
        }

        public String getHref() {
            // A null href or the literal text "null" (any case) is returned as an empty string;
            // getId does the same.
            return href !=null && !href.equalsIgnoreCase("null") ? href: "";
        }

        public String getId() {
            return id !=null && !id.equalsIgnoreCase("null") ? id: "";
        }
    }

    public TocItem(JSONObject tocItemObject) {
        try {
            idref = tocItemObject.getString("idref");
            href = tocItemObject.getString("href");
            cfi = tocItemObject.getString("cfi");
            index = tocItemObject.getInt("index");
            title = tocItemObject.getString("title");
            JSONArray hrefsArray = tocItemObject.getJSONArray("hrefs");

            for (int i = 0; i < hrefsArray.length(); i++) {
                JSONObject hrefObject = hrefsArray.getJSONObject(i);

                if(hrefObject != null) {
                    // Each hrefs entry needs a nested "cfi" object with a "contentCFI" string; a
                    // missing key throws and ends parsing of this item.
                    hrefs.add(new TocHref(hrefObject.getJSONObject("cfi").getString("contentCFI"), hrefObject.getString("id"), hrefObject.getString("href")));
                }
            }
        } catch (JSONException e) {

        }
    }
}
