/*
 * Clickable text span that, when tapped, passes the track's id and materiel list, with an empty
 * description, to the builder's listener if one is set.
 */
package app.order.adapter;

import android.view.View;

import com.welvaza.worksheet.module.service.model.Track;

class MaterielsSpan extends TrackTimelineBuilder.LinkSpan {
    final TrackTimelineBuilder owner;
    final Track track;

    MaterielsSpan(TrackTimelineBuilder owner, Track track) {
        // LinkSpan is an inner class, so it needs this enclosing builder.
        owner.super();
        this.owner = owner;
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        if (null != owner.listener) {
            owner.listener.onMaterielsClick("", track.trackInfoNew.trackId, track.trackInfoNew.materiels);
        }
    }
}
