package ir.zenvovia.dl.network.model;

/**
 * A past subscription of the history: the same fields as an active one.
 */
public class InactiveSubscription extends ActiveSubscription {
}
