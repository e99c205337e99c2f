/*
 * Groups a case's attached files into three FileListDto parts: diagnosis, reason and resolve
 * images. Each part is null until set, and a null part is distinct from one with empty lists.
 */
package com.jallalor.mds.sdk.maintaincase.model;

public class AnnexDto {
    private FileListDto diagnosisImage;

    public FileListDto getDiagnosisImage() {
        return diagnosisImage;
    }

    public void setDiagnosisImage(FileListDto diagnosisImage) {
        this.diagnosisImage = diagnosisImage;
    }

    private FileListDto reasonImage;

    public FileListDto getReasonImage() {
        return reasonImage;
    }

    public void setReasonImage(FileListDto reasonImage) {
        this.reasonImage = reasonImage;
    }

    private FileListDto resolveImage;

    public FileListDto getResolveImage() {
        return resolveImage;
    }

    public void setResolveImage(FileListDto resolveImage) {
        this.resolveImage = resolveImage;
    }
}
