/*
 * Clickable text span that, when tapped, passes the track's paid-service list to the builder's
 * listener, and does nothing while none is set.
 */
package app.order.adapter;

import android.view.View;

import com.welvaza.worksheet.module.service.model.Track;

class PayServicesSpan extends TrackTimelineBuilder.LinkSpan {
    final TrackTimelineBuilder owner;
    final Track track;

    PayServicesSpan(TrackTimelineBuilder owner, Track track) {
        // The enclosing builder instance that the inner LinkSpan requires.
        owner.super();
        this.owner = owner;
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        if (null != owner.listener) {
            owner.listener.onPayServicesClick(track.trackInfoNew.payServices);
        }
    }
}
