/*
 * Flattens per-origin sections into the single position space the request RecyclerView indexes:
 * each section takes one header position followed by its visible requests. Sections keep the order
 * in which their origin first appeared and are looked up by origin when a request arrives.
 * itemCount and sectionStarts are caches recomputed by rebuildPositions, so it must run after
 * anything changes a section's visible count.
 */
package com.kuaishou.aegon.ui.api_request;

import aegon.chrome.net.RequestFinishedInfo;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ApiItemStore {
    private List<DomainSectionViewModel> sections = new ArrayList<>();
    private Map<String, DomainSectionViewModel> sectionsByDomain = new HashMap<>();
    private int itemCount;

    private SparseIntArray sectionStarts = new SparseIntArray();

    int getItemCount() {
        return itemCount;
    }

    public int getItemViewType(int position) {
        // Positions that are not marked read as 0, so only headers give 1 and all others give 2.
        // An expanded section with two requests followed by a collapsed section marks 0 and 3, for
        // a count of 4.
        return sectionStarts.get(position) == 1 ? 1 : 2;
    }

    public ApiItemViewModel getItem(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); ++i) {
            DomainSectionViewModel section = sections.get(i);
            int end = start + 1 + section.getVisibleCount();
            // In that layout, position 2 falls inside the first section (end 3) and maps to that
            // section's request index 1.
            if (position < end) {
                if (position == start) {
                    return section;
                } else {
                    return section.getItem(position - start - 1);
                }
            }

            start = end;
        }

        throw new IllegalStateException(String.format(Locale.US, "item of position(%d) not found after search %d item", position, start));
    }

    public void addRequest(RequestFinishedInfo requestInfo, String connectionDetails) {
        RequestInfoViewModel model = new RequestInfoViewModel(requestInfo, connectionDetails);
        DomainSectionViewModel section = sectionsByDomain.get(model.getOrigin());
        if (section == null) {
            section = new DomainSectionViewModel(model.getOrigin());
            sectionsByDomain.put(model.getOrigin(), section);
            sections.add(section);
        }

        section.addRequest(model);
        rebuildPositions();
    }

    public void rebuildPositions() {
        itemCount = 0;
        sectionStarts.clear();

        for (DomainSectionViewModel section : sections) {
            sectionStarts.put(itemCount, 1);
            itemCount += 1;

            itemCount += section.getVisibleCount();
        }
    }
}
