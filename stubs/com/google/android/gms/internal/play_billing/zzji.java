// Stand-in for com.google.android.gms.internal.play_billing.zzji, an obfuscated protobuf message of Play
// Billing's logging (an AAR): one log record: the client info and one of an API event, a
// subscription event or a status. zzc gives a builder: zzn sets the client info, zza the event,
// zzl the subscription event, zzo the status, zze builds.
package com.google.android.gms.internal.play_billing;

public final class zzji {
    public final zzis clientInfo;
    public final zzhx event;
    public final zzib subscriptionEvent;
    public final zzjo status;

    private zzji(zzis clientInfo, zzhx event, zzib subscriptionEvent, zzjo status) {
        this.clientInfo = clientInfo;
        this.event = event;
        this.subscriptionEvent = subscriptionEvent;
        this.status = status;
    }

    public static Builder zzc() {
        return new Builder();
    }

    public static final class Builder {
        private zzis clientInfo;
        private zzhx event;
        private zzib subscriptionEvent;
        private zzjo status;

        public void zzn(zzis value) {
            clientInfo = value;
        }

        public void zza(zzhx value) {
            event = value;
        }

        public void zzl(zzib value) {
            subscriptionEvent = value;
        }

        public void zzo(zzjo value) {
            status = value;
        }

        public Object zze() {
            return new zzji(clientInfo, event, subscriptionEvent, status);
        }
    }
}
