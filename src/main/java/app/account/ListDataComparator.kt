package app.account

/**
 * Orders account rows by ascending ProfileField code; equal codes compare as equal.
 */
class ListDataComparator: Comparator<AccountListData> {
    override fun compare(o1: AccountListData, o2: AccountListData): Int {
        return compareValues(o1.type.code, o2.type.code)
    }
}
