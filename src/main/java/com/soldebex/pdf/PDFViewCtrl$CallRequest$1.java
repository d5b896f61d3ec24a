package com.soldebex.pdf;

// Runs the pending request only while the view is still alive and not blocked.
final class PDFViewCtrl$CallRequest$1 implements Runnable {
	private PDFViewCtrl.CallRequest owner;

	public PDFViewCtrl$CallRequest$1(PDFViewCtrl.CallRequest owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The request holds the view through a reference whose get() may yield null, so the view
		// may already be gone when this runs.
		final PDFViewCtrl lPdfViewCtrl = PDFViewCtrl.CallRequest.processCallRequest(owner).get();
		// The request is dropped if the view is gone, any state flag is set, or calls are blocked;
		// it is not queued again here.
		if (lPdfViewCtrl != null
				&& !PDFViewCtrl.StateFlags.isSet(PDFViewCtrl.getStateFlags(lPdfViewCtrl))
				&& !PDFViewCtrl.isCallBlocked(lPdfViewCtrl)) {
			owner.runCallRequest();
		}
	}
}
