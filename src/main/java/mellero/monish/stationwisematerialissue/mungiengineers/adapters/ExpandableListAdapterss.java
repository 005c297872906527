package mellero.monish.stationwisematerialissue.mungiengineers.adapters;

/**
 * Adapter of MenuActivity's expandable list; none of its members is called yet.
 */
public class ExpandableListAdapterss {
}
