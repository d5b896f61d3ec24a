package app.billing;

/** Told the purchases a query found. */
public interface ActionHandler extends PurchasesUpdatedListener {
}
