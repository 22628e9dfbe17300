/*
 * Contract for summarising one SPT and printing the outcome.
 */
package id.go.velnozo.services;

import id.go.velnozo.dbput.domain.Respon;

public interface Main {	
	void ToDo(String npwp, Long idSpt);
	Respon SummarySpt(String npwp, Long idSpt);
}
