/*
 * Compares objects by one of three orderings fixed at construction: resource departments by id,
 * Ranked objects by rank, or map entries by their String keys.
 */
package app.chat.sync2;

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

import ranking.Ranked;

public final class SortComparator implements Comparator {
  public final int switching_field;

  public SortComparator(int i) {
    this.switching_field = i;
  }

  // The ordering used is chosen by the value given at construction
  @Override
  public final int compare(Object a, Object b) {
    switch (this.switching_field) {
      case 0:
        // compareValues orders a null id before any non-null id.
        return ComparisonsKt.compareValues(((ResourceDepartment) a).getId(), ((ResourceDepartment) b).getId());
      case 1:
        // Rank 3 against rank 5 gives -2, so lower ranks sort first.
        return ((Ranked) a).rank - ((Ranked) b).rank;
      default:
        Map.Entry entryA = (Map.Entry) a;
        Map.Entry entryB = (Map.Entry) b;
        return ((String) entryA.getKey()).compareTo((String) entryB.getKey());
    }
  }
}
