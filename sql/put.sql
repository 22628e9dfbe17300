-- PUT database: the tables and columns that 001_velnozo and 002_velnozo read and write.
CREATE TABLE SPT_1107PUT (
    ID               NUMBER(19) PRIMARY KEY,
    NPWP             VARCHAR2(16),
    MS_PAJAK         NUMBER(2),
    TH_PAJAK         NUMBER(4),
    KD_PEMBETULAN_KE NUMBER(3),
    DELETED_AT       TIMESTAMP,
    SUBMITTED_AT     TIMESTAMP,
    SUMMARY_DATA     CLOB
);

CREATE TABLE LAMP_PUT03 (
    ID_SPT            NUMBER(19),
    NAMA_PENYERAH     VARCHAR2(200),
    JENIS_ID_PENYERAH VARCHAR2(20),
    ID_PENYERAH       VARCHAR2(50),
    NAMA_PENERIMA     VARCHAR2(200),
    JENIS_ID_PENERIMA VARCHAR2(20),
    ID_PENERIMA       VARCHAR2(50),
    NO_DOK            VARCHAR2(100),
    TGL_DOK           DATE,
    FG_HISTORY        NUMBER(1),
    DPP               NUMBER(20,2),
    PPN               NUMBER(20,2),
    PPNBM             NUMBER(20,2),
    KETERANGAN        VARCHAR2(100),
    TGL_PEMOTONGAN    DATE,
    PLATFORM          VARCHAR2(50),
    STATUS            VARCHAR2(20),
    DATA_SENT_AT      TIMESTAMP,
    REV_NO            NUMBER(3)
);

CREATE TABLE LAMP_PUT02 (
    ID_SPT          NUMBER(19),
    ID_FAKTUR       NUMBER(19),
    STATUS_FAKTUR   NUMBER(1),
    TANGGAL_FAKTUR  DATE,
    DPP             NUMBER(20,2),
    PPN             NUMBER(20,2),
    PPNBM           NUMBER(20,2)
);

-- ID_SPT and ID_FAKTUR are INVISIBLE so that SELECT * over the join with LAMP_PUT02 holds no
-- duplicate column names; the join condition still reads them.
CREATE TABLE LAMP_PUT02_EXCLUSION (
    ID_SPT          NUMBER(19) INVISIBLE,
    ID_FAKTUR       NUMBER(19) INVISIBLE,
    EXCLUDED_AT     TIMESTAMP
);

CREATE TABLE SETORAN (
    ID_SPT          NUMBER(19),
    KAP             VARCHAR2(6),
    NILAI           NUMBER(20,2)
);
