/*
 * Declares the batch entry point that App calls with mode "1", plus operations returning Respon
 * results or lists of PutPihakLain records.
 */
package id.go.velnozo.services;

import id.go.velnozo.dbpihaklain.domain.PutPihakLain;
import id.go.velnozo.dbput.domain.Respon;

import java.math.BigDecimal;
import java.util.List;

public interface Main {
	void BatchLoad(String npwp,String sptId,String mode);	
	List<PutPihakLain> getDataApiPihakLain(String idTransaksi);
	/**
	 * idSpt is a BigDecimal here but a Long in FindSpt and FindPut3.
	 */
	Respon InsertLamp3(List<PutPihakLain> putPihakLain,BigDecimal idSpt,String npwp, int rsCount,int jmlList,String fgHis,String revNo);
	Respon FindSpt(String npwp, Long idSpt);
	Respon FindPut3(String npwp,Long msPjk,Long thPjk,Long idSpt);
}
