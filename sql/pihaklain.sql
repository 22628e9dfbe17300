-- Pihak lain (third-party transaction) database: the tables and columns that 001_velnozo reads.
CREATE TABLE TRANSAKSI (
    ID              NUMBER(19) PRIMARY KEY,
    ID_DARI_CLIENT  VARCHAR2(100),
    NPWP            VARCHAR2(16),
    NO_DOK          VARCHAR2(100),
    TGL_DOK         DATE,
    STATUS          VARCHAR2(20),
    CREATED_AT      TIMESTAMP
);

CREATE TABLE PIHAK_TRANSAKSI (
    ID_TRANSAKSI    NUMBER(19),
    SEBAGAI         VARCHAR2(20),
    NAMA            VARCHAR2(200),
    NOMOR_ID        VARCHAR2(50),
    JENIS_ID        VARCHAR2(20)
);

CREATE TABLE OBJEK_TRANSAKSI (
    ID_TRANSAKSI     NUMBER(19),
    KODE_OBJEK_PAJAK VARCHAR2(20),
    PAJAK            NUMBER(20,2),
    TGL_PEMOTONGAN   DATE,
    PLATFORM         VARCHAR2(50)
);

CREATE TABLE BARANG_DAN_JASA (
    ID_TRANSAKSI    NUMBER(19),
    HARGA_TOTAL     NUMBER(20,2)
);
