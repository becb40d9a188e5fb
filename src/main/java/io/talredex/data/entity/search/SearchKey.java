package io.talredex.data.entity.search;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A saved search word. SearchKeyUtils stores the text as its own id, so each word is kept once.
 */
@Table(name = "SearchKey")
public class SearchKey {
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    @Column(name = "key")
    private String key;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
