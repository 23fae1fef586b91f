package com.talvazo.hedgefund.integration;

/**
 * Other code compares raw strings like "SPX" and "ES", so renaming a constant leaves those
 * comparisons unchanged.
 */
public enum TickerName {
	SPX, ES, //SP500, SP500 mini
	RUT, TF, //Russell2000, Russell2000 Mini
	NDX, NQ, //Nasdaq100, Nasdaq100 Mini
	INDU, YM, //Dow Jones Industrial, Dow Mini
	XAU, GC, //gold index, gold future
	GSCI, //GSCI commodity index
	DX, USDX, //US dollar Index, US dollar future
	SI, //silver future
	
	//ETFs
	SPY, UPRO, SPXU, UMDD, SMDD,
	IWM, URTY, SRTY, 
	QQQ, TQQQ, SQQQ, 
	DIA, UDOW, SDOW, FINU, FINZ,
	GLD, SLV, UGLD, DGLD, USLV, DSLV, 
	USO, UNG, UWTI, DWTI, UGAZ, DGAZ, 
	EWA, EWC, 
	UUP, USDU, UDN, EUFX, GDAY, ULE, YCL, CROC,
	EUO, YCS, BZF, CEW,
}
