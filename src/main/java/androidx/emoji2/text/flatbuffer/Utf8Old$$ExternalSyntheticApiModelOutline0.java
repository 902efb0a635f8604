/*
 * Gathers static factory methods that each construct one Android platform object and return it at
 * once: builders for ad selection data, ad data, custom audiences and their join and leave
 * requests, plus an impression report request, a decorated media notification style, remote user
 * info for media sessions and a credential action. The methods share no state and never call one
 * another, so they can be called in any order.
 */
package androidx.emoji2.text.flatbuffer;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.common.AdData;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.app.Notification;
import android.app.slice.Slice;
import android.media.session.MediaSessionManager;
import android.service.credentials.Action;

public final /* synthetic */ class Utf8Old$$ExternalSyntheticApiModelOutline0 {
    /**
     * Every builder method returns a fresh, empty builder, so callers set its fields and then
     * build.
     */
    public static /* synthetic */ TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static /* synthetic */ AdSelectionConfig.Builder newAdSelectionConfigBuilder() {
        return new AdSelectionConfig.Builder();
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static /* synthetic */ void noOp() {
    }

    /**
     * Hands both arguments unchanged to the platform constructor.
     */
    public static /* synthetic */ ReportImpressionRequest newReportImpressionRequest(long adSelectionId, AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }

    public static /* synthetic */ AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    public static /* synthetic */ CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static /* synthetic */ JoinCustomAudienceRequest.Builder newJoinCustomAudienceRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static /* synthetic */ LeaveCustomAudienceRequest.Builder newLeaveCustomAudienceRequestBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }

    public static /* synthetic */ Notification.DecoratedMediaCustomViewStyle newDecoratedMediaCustomViewStyle() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }

    /**
     * Forwards package name, process id and user id in that order.
     */
    public static /* synthetic */ MediaSessionManager.RemoteUserInfo newRemoteUserInfo(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    /**
     * Wraps the given slice.
     */
    public static /* synthetic */ Action newAction(Slice slice) {
        return new Action(slice);
    }
}
