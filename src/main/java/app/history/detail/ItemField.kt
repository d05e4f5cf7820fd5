package app.history.detail

/** Fields shown as rows of the history detail list. */
enum class ItemField(index: Int) {
    /**
     * Each index equals the entry's ordinal, and index is not kept as a property.
     */
    MODEL(0), YEAR(1), NUMBER(2), REGISTRANT(3), STORE(4), EMPLOYEE(5),
    POINTS(6), STATUS(7), SCANNED(8), EXPIRED(9), FULLNAME(10), EMAIL(11)
}
