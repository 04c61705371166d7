/*
 * Downloads the PDF at the view's URL into the app cache directory through DownloadUtil, then
 * reports the saved path or the error message to the view.
 */
package com.fennoria.bianld.mine.presenter;

import com.fennoria.bianld.base.App;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.mine.contract.PdfContract;
import com.fennoria.bianld.utils.DownloadUtil;

public class PdfPresenterImpl extends BasePresenterImpl<PdfContract.IPdfView> implements PdfContract.IPdfPresenter {

    public PdfPresenterImpl(PdfContract.IPdfView baseView) {
        super(baseView);
    }

    @Override
    public void downloadPdf() {
        // The target file name is fixed, so every download from this presenter aims at the same
        // cache path.
        DownloadUtil.download(getView().getUrl(), App.getContext().getCacheDir() + "/电子签章.pdf", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                getView().downloadSucc(path);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(String error) {
                getView().requestFail(error);
            }
        });
    }
}
