/*
 * Pairs a view that supplies a PDF URL and receives the saved local path with a presenter that
 * downloads the file.
 */
package com.fennoria.bianld.mine.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;

public interface PdfContract {

    interface IPdfView extends IBaseView {

        String getUrl();

        void downloadSucc(String path);
    }

    interface IPdfPresenter extends IBasePresenter {

        void downloadPdf();
    }
}
