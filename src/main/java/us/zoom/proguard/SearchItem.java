/*
 * A contract for entries that score themselves against a query and expose the fields a list orders
 * by.
 */
package us.zoom.proguard;

/** An entry of a searchable list: its title, time, priority and how well it matched the last query. */
public interface SearchItem {
    boolean calculateMatchScore(String query);

    String getTitle();

    long getTimeStamp();

    int getPriority();

    int getMatchScore();
}
