package announcementdb;

/** The announcement table's name (TABLE) and columns, in table order. */
public enum FendeDexTable {
    TABLE("announcement"),
    CHAT_ID("chat_id"),
    SEQ("seq"),
    STATUS("status"),
    PERMISSION("permission");

    public final String name;

    FendeDexTable(String name) {
        this.name = name;
    }
}
