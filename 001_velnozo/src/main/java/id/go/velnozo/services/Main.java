package id.go.velnozo.services;

import id.go.velnozo.dbpihaklain.domain.PutPihakLain;
import id.go.velnozo.dbput.domain.Respon;

import java.math.BigDecimal;
import java.util.List;

public interface Main {
	/**
	 * App passes mode as "1" and sptId as the raw second command-line string.
	 */
	void BatchLoad(String npwp,String sptId,String mode);	
	List<PutPihakLain> getDataApiPihakLain(String npwp);
	Respon InsertLamp3(List<PutPihakLain> data,BigDecimal masa,String npwp, int pajak,int tahun,String norev,String idbes);
	Respon FindSpt(String npwp, Long tahun);
	Respon FindPut3(String npwp,Long idSpt,Long masa,Long jenis);
}
