package billing;

/**
 * Stand-in for Play Billing's product id of a details query.
 */
public final class SkuItem {
    public final String id;

    public SkuItem(String id) {
        this.id = id;
    }
}
