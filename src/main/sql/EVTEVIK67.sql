-- EVTEVIK67.sql
--
-- Source of the bundled SQLite asset databases/EVTEVIK67.s3db that every helper in
-- com.evtevik.database opens through SQLiteAssetHelper (name "EVTEVIK67.s3db", version 71).
-- The .s3db file is not kept in the repository: the build makes it from this file with
--   sqlite3 target/.../EVTEVIK67.s3db < src/main/sql/EVTEVIK67.sql
--
-- Schema: every table and column that the app reads or writes. Column names are spelled exactly
-- as the Java reads them, because Android's SQLiteCursor.getColumnIndex is case-sensitive and
-- SQLite names a plain column reference in a result after its declared name.
-- Data: a few rows of invented sample data (no real institutions, phone numbers or addresses).
-- Websites are stored without "http://": the screens put the scheme in front themselves.
--
-- No REFERENCES constraints are declared: DataReloadDbHelper clears parent tables before child
-- tables, which enforced foreign keys would refuse. The ids are still kept consistent by hand.

PRAGMA user_version = 71;

BEGIN TRANSACTION;

-- Android's own metadata table, as in any database Android has opened.
DROP TABLE IF EXISTS android_metadata;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata (locale) VALUES ('en_US');

-- ---------------------------------------------------------------------------------------------
-- Places
-- ---------------------------------------------------------------------------------------------

DROP TABLE IF EXISTS LOC_State;
CREATE TABLE LOC_State (
    StateID   INTEGER PRIMARY KEY,
    StateName TEXT NOT NULL
);
INSERT INTO LOC_State (StateID, StateName) VALUES (1, 'Gujarat');

DROP TABLE IF EXISTS LOC_District;
CREATE TABLE LOC_District (
    DistrictID   INTEGER PRIMARY KEY,
    DistrictName TEXT NOT NULL,
    StateID      INTEGER
);
INSERT INTO LOC_District (DistrictID, DistrictName, StateID) VALUES
    (1, 'Ahmedabad', 1),
    (2, 'Rajkot',    1),
    (3, 'Surat',     1);

-- CityHelper orders by Sequence: Ahmedabad, Surat, Rajkot (not the id order).
DROP TABLE IF EXISTS LOC_City;
CREATE TABLE LOC_City (
    CityID     INTEGER PRIMARY KEY,
    CityName   TEXT NOT NULL,
    DistrictID INTEGER,
    Sequence   INTEGER
);
INSERT INTO LOC_City (CityID, CityName, DistrictID, Sequence) VALUES
    (1, 'Ahmedabad', 1, 1),
    (2, 'Rajkot',    2, 3),
    (3, 'Surat',     3, 2);

DROP TABLE IF EXISTS MST_Zone;
CREATE TABLE MST_Zone (
    ZoneID   INTEGER PRIMARY KEY,
    ZoneName TEXT NOT NULL
);
INSERT INTO MST_Zone (ZoneID, ZoneName) VALUES
    (1, 'Central Gujarat'),
    (2, 'Saurashtra'),
    (3, 'South Gujarat');

-- ---------------------------------------------------------------------------------------------
-- Universities, college types, colleges, branches
-- ---------------------------------------------------------------------------------------------

DROP TABLE IF EXISTS MST_Degree;
CREATE TABLE MST_Degree (
    DegreeID   INTEGER PRIMARY KEY,
    DegreeName TEXT NOT NULL
);
INSERT INTO MST_Degree (DegreeID, DegreeName) VALUES
    (1, 'Bachelor of Engineering');

-- University 1 is the one whose colleges get the GTU "Result" tab (College_Detail).
-- Websites have no scheme: University_Detail opens "http://" + Website.
DROP TABLE IF EXISTS MST_University;
CREATE TABLE MST_University (
    UniversityID          INTEGER PRIMARY KEY,
    UniversityName        TEXT NOT NULL,
    UniversityShortName   TEXT,
    UniversityProperName  TEXT,
    Address               TEXT,
    CityID                INTEGER,
    Phone                 TEXT,
    Email                 TEXT,
    Website               TEXT,
    UniversityType        TEXT
);
INSERT INTO MST_University (UniversityID, UniversityName, UniversityShortName, UniversityProperName,
                            Address, CityID, Phone, Email, Website, UniversityType) VALUES
    (1, 'Gujarat Technological University', 'GTU', 'Gujarat Technological University',
        '1 Sample Campus Road, Chandkheda, Ahmedabad', 1, '9000000001', 'info@university1.example',
        'university1.example', 'State University'),
    (2, 'Saurashtra Sample University', 'SSU', 'Saurashtra Sample University',
        '2 University Road, Rajkot', 2, '9000000002', 'info@university2.example',
        'university2.example', 'Private University');

-- All_College toggles: All = 1,2,3,4; Gov = 1,3; SFI = 2,4.
-- LastYearCutoff / Select_College send "1" for Government and "2" for SFI.
DROP TABLE IF EXISTS MST_CollegeType;
CREATE TABLE MST_CollegeType (
    CollegeTypeID   INTEGER PRIMARY KEY,
    CollegeTypeName TEXT NOT NULL
);
INSERT INTO MST_CollegeType (CollegeTypeID, CollegeTypeName) VALUES
    (1, 'Government'),
    (2, 'SFI'),
    (3, 'Grant-in-Aid'),
    (4, 'University SFI');

-- Fees are text: numbers are formatted by the list screens, other text is shown as it is.
-- Address may be NULL: College_Detail then hides its row.
-- RankInGTU is the header text of the GTU result tab (getCollegeField(id, "RankInGTU")).
-- College 5 has no phone, email or website, to exercise the "" / "--" fallbacks.
DROP TABLE IF EXISTS INS_College;
CREATE TABLE INS_College (
    CollegeID        INTEGER PRIMARY KEY,
    CollegeName      TEXT NOT NULL,
    CollegeShortName TEXT NOT NULL,
    CollegeUrlName   TEXT,
    CollegeTypeID    INTEGER,
    UniversityID     INTEGER,
    CityID           INTEGER,
    ZoneID           INTEGER,
    Address          TEXT,
    Phone            TEXT,
    Email            TEXT,
    Website          TEXT,
    Fees             TEXT,
    FeesRemark       TEXT,
    Hostel           TEXT,
    RankInGTU        TEXT
);
INSERT INTO INS_College (CollegeID, CollegeName, CollegeShortName, CollegeUrlName, CollegeTypeID,
                         UniversityID, CityID, ZoneID, Address, Phone, Email, Website, Fees,
                         FeesRemark, Hostel, RankInGTU) VALUES
    (1, 'Sample Government Engineering College, Ahmedabad', 'SGEC Ahmedabad', 'sgec-ahmedabad',
        1, 1, 1, 1, '10 College Road, Navrangpura, Ahmedabad', '9000000101',
        'info@college1.example', 'college1.example', '1500', 'Tuition fee per year', 'Yes',
        'Rank 4 among GTU colleges (Summer 2023)'),
    (2, 'Sample Institute of Technology, Ahmedabad', 'SIT Ahmedabad', 'sit-ahmedabad',
        2, 1, 1, 1, '22 Ring Road, Gota, Ahmedabad', '9000000102',
        'info@college2.example', 'college2.example', '62000', 'As fixed by the fee committee', 'Yes',
        'Rank 18 among GTU colleges (Summer 2023)'),
    (3, 'Sample Government Engineering College, Rajkot', 'SGEC Rajkot', 'sgec-rajkot',
        1, 1, 2, 2, '5 Kalawad Road, Rajkot', '9000000103',
        'info@college3.example', 'college3.example', '1500', 'Tuition fee per year', 'No',
        'Rank 9 among GTU colleges (Summer 2023)'),
    (4, 'Sample Grant-in-Aid Engineering College, Surat', 'SGIA Surat', 'sgia-surat',
        3, 2, 3, 3, '7 Athwa Lines, Surat', '9000000104',
        'info@college4.example', 'college4.example', 'As per FRC', 'Fee not yet fixed', 'Yes',
        NULL),
    (5, 'Sample University Engineering Faculty, Rajkot', 'SUEF Rajkot', 'suef-rajkot',
        4, 2, 2, 2, '9 University Road, Rajkot', NULL,
        NULL, NULL, '75000', 'Includes university fee', 'No',
        NULL);

-- BranchHelper / BranchSummaryHelper order by Sequence, then BranchProperName:
-- Computer, Information Technology, Civil, Mechanical (Civil and Mechanical share Sequence 3).
DROP TABLE IF EXISTS INS_Branch;
CREATE TABLE INS_Branch (
    BranchID          INTEGER PRIMARY KEY,
    BranchName        TEXT NOT NULL,
    BranchShortName   TEXT NOT NULL,
    BranchProperName  TEXT NOT NULL,
    Sequence          INTEGER
);
INSERT INTO INS_Branch (BranchID, BranchName, BranchShortName, BranchProperName, Sequence) VALUES
    (1, 'COMPUTER ENGINEERING',   'CE', 'Computer Engineering',   1),
    (2, 'INFORMATION TECHNOLOGY', 'IT', 'Information Technology', 2),
    (3, 'MECHANICAL ENGINEERING', 'ME', 'Mechanical Engineering', 3),
    (4, 'CIVIL ENGINEERING',      'CL', 'Civil Engineering',      3);

-- One row per college, branch and shift. Shift 2 rows show as "<BranchProperName>-2".
-- SQ NULL shows as "-". Intake 0 rows are left out of the intake tab and the branch names,
-- but count in the sums.
DROP TABLE IF EXISTS INS_Intake;
CREATE TABLE INS_Intake (
    IntakeID  INTEGER PRIMARY KEY,
    CollegeID INTEGER NOT NULL,
    BranchID  INTEGER NOT NULL,
    Shift     INTEGER DEFAULT 1,
    Intake    INTEGER,
    Filled    INTEGER,
    Vacant    INTEGER,
    SQ        INTEGER
);
INSERT INTO INS_Intake (IntakeID, CollegeID, BranchID, Shift, Intake, Filled, Vacant, SQ) VALUES
    ( 1, 1, 1, 1, 120, 118,  2,    0),
    ( 2, 1, 1, 2,  60,  50, 10,    0),
    ( 3, 1, 2, 1,  60,  60,  0, NULL),
    ( 4, 1, 3, 1,  60,  55,  5,    3),
    ( 5, 2, 1, 1, 180, 150, 30,   12),
    ( 6, 2, 2, 1, 120, 100, 20,    6),
    ( 7, 2, 4, 1,  60,  20, 40,    0),
    ( 8, 2, 3, 1,   0,   0,  0,    0),
    ( 9, 3, 1, 1,  60,  60,  0,    0),
    (10, 3, 3, 1, 120, 100, 20,    0),
    (11, 3, 4, 1,  60,  45, 15,    0),
    (12, 4, 1, 1,  60,  58,  2,    0),
    (13, 4, 4, 1,  60,  40, 20,    0),
    (14, 5, 2, 1,  60,  30, 30,    5),
    (15, 5, 3, 1,  60,  25, 35,    5);

-- Closing ranks (merit numbers) of last year's admission. Display rules (CutoffDbHelper):
-- 99999 -> "Vac.", NULL -> "-", and 0 -> "-" for EBC and TFWS only.
-- CutoffSearchHelper lists rows whose rank in the chosen column is >= the merit number
-- (NULL and 0 never match; 99999 always matches and shows as "Vac.").
DROP TABLE IF EXISTS INS_Cutoff;
CREATE TABLE INS_Cutoff (
    CutoffID     INTEGER PRIMARY KEY,
    CollegeID    INTEGER NOT NULL,
    BranchID     INTEGER NOT NULL,
    OPENClosing  INTEGER,
    SEBCClosing  INTEGER,
    SCClosing    INTEGER,
    STClosing    INTEGER,
    EBCClosing   INTEGER,
    TFWSClosing  INTEGER
);
INSERT INTO INS_Cutoff (CutoffID, CollegeID, BranchID, OPENClosing, SEBCClosing, SCClosing,
                        STClosing, EBCClosing, TFWSClosing) VALUES
    ( 1, 1, 1,  1520,  4210,  9850, 20110,  3870,   980),
    ( 2, 1, 2,  2890,  6120, 12040, 25300,  5600,     0),
    ( 3, 1, 3,  5400,  9800,  NULL, 99999,  NULL, 99999),
    ( 4, 2, 1,  8800, 15200, 30100, 45200, 13000,  7000),
    ( 5, 2, 2, 11020, 19800, 99999, 99999,     0,  NULL),
    ( 6, 2, 4, 42000, 61000, 99999, 99999, 99999,     0),
    ( 7, 3, 1,  2100,  5300, 11000, 22000,  4800,  1500),
    ( 8, 3, 3,  6600, 12500, 21000, 33000,  9900,  3100),
    ( 9, 3, 4, 14800, 24000, 36000, 99999, 17500,  6200),
    (10, 4, 1,  3300,  7400, 14500, 27800,  6400,  2200),
    (11, 4, 4, 19500, 30500, 41000, 99999, 22000,     0),
    (12, 5, 2, 25500, 38000, 99999, 99999, 29000, 12000),
    (13, 5, 3, 33000, 47000, 99999, 99999, 36500,  NULL);

DROP TABLE IF EXISTS MST_Round;
CREATE TABLE MST_Round (
    RoundID   INTEGER PRIMARY KEY,
    RoundName TEXT NOT NULL,
    Sequence  INTEGER
);
INSERT INTO MST_Round (RoundID, RoundName, Sequence) VALUES
    (1, 'Round 1', 1),
    (2, 'Round 2', 2);

-- Round-wise closing ranks exist only for college 1, branch 1 (CE). Round 2 equals the final
-- INS_Cutoff row 1. Round 1 has EBC 99999, which the round-wise query shows as "Vac.".
DROP TABLE IF EXISTS INS_RoundwiseCutoff;
CREATE TABLE INS_RoundwiseCutoff (
    RoundwiseCutoffID INTEGER PRIMARY KEY,
    CollegeID         INTEGER NOT NULL,
    BranchID          INTEGER NOT NULL,
    RoundID           INTEGER NOT NULL,
    OPENClosing       INTEGER,
    SEBCClosing       INTEGER,
    SCClosing         INTEGER,
    STClosing         INTEGER,
    EBCClosing        INTEGER,
    TFWSClosing       INTEGER
);
INSERT INTO INS_RoundwiseCutoff (RoundwiseCutoffID, CollegeID, BranchID, RoundID, OPENClosing,
                                 SEBCClosing, SCClosing, STClosing, EBCClosing, TFWSClosing) VALUES
    (1, 1, 1, 1, 1350, 3900, 9100, 18800, 99999,  900),
    (2, 1, 1, 2, 1520, 4210, 9850, 20110,  3870,  980);

-- ---------------------------------------------------------------------------------------------
-- GTU results (shown only for colleges of university 1: colleges 1, 2, 3)
-- ---------------------------------------------------------------------------------------------

DROP TABLE IF EXISTS MST_Exam;
CREATE TABLE MST_Exam (
    ExamID   INTEGER PRIMARY KEY,
    ExamName TEXT NOT NULL
);
INSERT INTO MST_Exam (ExamID, ExamName) VALUES
    (1, 'Summer 2022'),
    (2, 'Winter 2022'),
    (3, 'Summer 2023');

-- PassPCT is text so that it reads back exactly as stored.
DROP TABLE IF EXISTS MST_GTUResult;
CREATE TABLE MST_GTUResult (
    GTUResultID INTEGER PRIMARY KEY,
    CollegeID   INTEGER NOT NULL,
    ExamID      INTEGER NOT NULL,
    Students    INTEGER,
    Pass        INTEGER,
    PassPCT     TEXT,
    RankInGTU   INTEGER
);
INSERT INTO MST_GTUResult (GTUResultID, CollegeID, ExamID, Students, Pass, PassPCT, RankInGTU) VALUES
    (1, 1, 1, 640, 560, '87.50',  5),
    (2, 1, 2, 652, 575, '88.19',  6),
    (3, 1, 3, 660, 590, '89.39',  4),
    (4, 2, 2, 820, 610, '74.39', 21),
    (5, 2, 3, 835, 640, '76.65', 18),
    (6, 3, 3, 300, 255, '85.00',  9);

-- ---------------------------------------------------------------------------------------------
-- Help centers, bank branches, websites
-- ---------------------------------------------------------------------------------------------

-- City holds the city name (the screens look rows up by name). CollegeID NULL = not at a college.
DROP TABLE IF EXISTS HelpCenter;
CREATE TABLE HelpCenter (
    HelpCenterID   INTEGER PRIMARY KEY,
    HelpCenterName TEXT NOT NULL,
    Address        TEXT,
    City           TEXT NOT NULL,
    CollegeID      INTEGER,
    Phone          TEXT
);
INSERT INTO HelpCenter (HelpCenterID, HelpCenterName, Address, City, CollegeID, Phone) VALUES
    (1, 'SGEC Ahmedabad Help Center', 'Admission Cell, 10 College Road, Navrangpura, Ahmedabad',
        'Ahmedabad', 1, '9000000201'),
    (2, 'Ahmedabad City Help Desk', 'Ground Floor, 3 Civic Centre, Ellisbridge, Ahmedabad',
        'Ahmedabad', NULL, '9000000202'),
    (3, 'Rajkot City Help Desk', '12 Station Road, Rajkot',
        'Rajkot', NULL, '9000000203');

DROP TABLE IF EXISTS BankBranch;
CREATE TABLE BankBranch (
    BankBranchID   INTEGER PRIMARY KEY,
    BankBranchName TEXT NOT NULL,
    Address        TEXT,
    City           TEXT NOT NULL,
    Phone          TEXT
);
INSERT INTO BankBranch (BankBranchID, BankBranchName, Address, City, Phone) VALUES
    (1, 'Sample Bank, Navrangpura Branch', '4 Market Lane, Navrangpura, Ahmedabad',
        'Ahmedabad', '9000000301'),
    (2, 'Sample Bank, Maninagar Branch', '18 Station Road, Maninagar, Ahmedabad',
        'Ahmedabad', '9000000302'),
    (3, 'Sample Bank, Athwa Branch', '6 Athwa Gate, Surat',
        'Surat', '9000000303');

-- WebsiteUrl is stored without a scheme: Important_Website opens "http://" + WebsiteUrl.
DROP TABLE IF EXISTS MST_Website;
CREATE TABLE MST_Website (
    WebsiteID    INTEGER PRIMARY KEY,
    WebsiteTitle TEXT NOT NULL,
    WebsiteUrl   TEXT NOT NULL,
    Sequence     INTEGER
);
INSERT INTO MST_Website (WebsiteID, WebsiteTitle, WebsiteUrl, Sequence) VALUES
    (1, 'Admission Committee (sample)', 'admission.example',      1),
    (2, 'University Results (sample)',  'results.university1.example', 3),
    (3, 'Scholarship Portal (sample)',  'scholarship.example',    2);

-- ---------------------------------------------------------------------------------------------
-- Texts: disclaimer, screen titles, HTML pages, scholarship
-- ---------------------------------------------------------------------------------------------

DROP TABLE IF EXISTS MST_Disclaimer;
CREATE TABLE MST_Disclaimer (
    DisclaimerID   INTEGER PRIMARY KEY,
    DisclaimerText TEXT
);
INSERT INTO MST_Disclaimer (DisclaimerID, DisclaimerText) VALUES
    (1, '<p>This app is an unofficial guide to engineering admission. Colleges, seats, cutoffs and dates shown here are sample information and may be out of date.</p><p>Always verify with the official admission website before you take any decision.</p>');

-- Keys the screens look up: All_Closing matches ScreenName "All Closing"; CutoffFragment matches
-- Title "All Closing"; IntakeFragment matches Title "College Detail"; College_List matches Title
-- "Cutoff Result". So each row has Title = ScreenName. SubTitle and Remarks hold the message
-- (the model decides which one each screen shows). None of AppName, ScreenName, Title, SubTitle
-- may be NULL.
DROP TABLE IF EXISTS MST_AppTitle;
CREATE TABLE MST_AppTitle (
    AppTitleID INTEGER PRIMARY KEY,
    AppName    TEXT NOT NULL,
    ScreenName TEXT NOT NULL,
    Title      TEXT NOT NULL,
    SubTitle   TEXT NOT NULL,
    Remarks    TEXT
);
INSERT INTO MST_AppTitle (AppTitleID, AppName, ScreenName, Title, SubTitle, Remarks) VALUES
    (1, 'EVTEVIK', 'All Closing', 'All Closing',
        'Closing merit numbers of last year''s final round. Vac. = seats left vacant, - = no admission in that category.',
        'Closing merit numbers of last year''s final round. Vac. = seats left vacant, - = no admission in that category.'),
    (2, 'EVTEVIK', 'College Detail', 'College Detail',
        'Intake, filled and vacant seats are from last year''s admission. SQ = supernumerary quota seats.',
        'Intake, filled and vacant seats are from last year''s admission. SQ = supernumerary quota seats.'),
    (3, 'EVTEVIK', 'Cutoff Result', 'Cutoff Result',
        'Colleges and branches whose last year closing merit number is at or after your merit number.',
        'Colleges and branches whose last year closing merit number is at or after your merit number.');

-- Pages of CommonHTML: "Key Dates" -> HTMLName 'keydates', "Admission Steps" -> 'admissionsteps'.
DROP TABLE IF EXISTS MST_HTML;
CREATE TABLE MST_HTML (
    HTMLID    INTEGER PRIMARY KEY,
    HTMLName  TEXT NOT NULL,
    HTMLValue TEXT
);
INSERT INTO MST_HTML (HTMLID, HTMLName, HTMLValue) VALUES
    (1, 'keydates',
        '<h3>Key Dates (sample)</h3><table border="1"><tr><th>Event</th><th>Date</th></tr><tr><td>Online registration</td><td>1 June to 20 June</td></tr><tr><td>Provisional merit list</td><td>25 June</td></tr><tr><td>Choice filling, round 1</td><td>1 July to 5 July</td></tr><tr><td>Round 1 allotment</td><td>8 July</td></tr></table>'),
    (2, 'admissionsteps',
        '<h3>Admission Steps (sample)</h3><ol><li>Register online and pay the registration fee.</li><li>Get your documents verified at a help center.</li><li>Check your merit number in the merit list.</li><li>Fill in your choices of college and branch.</li><li>Report to the allotted college with your documents.</li></ol>');

-- CommonHTML "Scholarship" shows the first row's ScholarshipName as HTML.
DROP TABLE IF EXISTS Scholarship;
CREATE TABLE Scholarship (
    ScholarshipID   INTEGER PRIMARY KEY,
    ScholarshipName TEXT NOT NULL,
    Remarks         TEXT
);
INSERT INTO Scholarship (ScholarshipID, ScholarshipName, Remarks) VALUES
    (1, '<h3>Scholarships (sample)</h3><ul><li><b>Tuition Fee Waiver:</b> full tuition fee waiver for eligible students admitted on TFWS seats.</li><li><b>Merit scholarship:</b> for students with high board marks and low family income.</li><li><b>Category scholarship:</b> for SC, ST and SEBC students as per the scheme rules.</li></ul><p>Apply on the scholarship portal and verify the rules on the official website.</p>',
        NULL);

-- ---------------------------------------------------------------------------------------------
-- Versions, merit, saved settings
-- ---------------------------------------------------------------------------------------------

-- AppVersionDbHelper keeps one row with AppVersionID 1.
DROP TABLE IF EXISTS MST_AppVersion;
CREATE TABLE MST_AppVersion (
    AppVersionID INTEGER PRIMARY KEY,
    AppVersion   INTEGER NOT NULL
);
INSERT INTO MST_AppVersion (AppVersionID, AppVersion) VALUES (1, 71);

-- Board (merit) marks -> merit number. MeritPredictor: 296..300 give merit 1 without a lookup;
-- other marks 70..295 use an exact row, else the nearest row (lower or higher; ties go to the
-- higher marks). Gaps between rows are even, so ties can be tested (e.g. 270 -> 290, 175 -> 200).
DROP TABLE IF EXISTS MST_Merit;
CREATE TABLE MST_Merit (
    MeritID  INTEGER PRIMARY KEY,
    PCMMarks INTEGER NOT NULL,
    MeritNo  INTEGER NOT NULL
);
INSERT INTO MST_Merit (MeritID, PCMMarks, MeritNo) VALUES
    (1, 300,     1),
    (2, 295,    12),
    (3, 290,    40),
    (4, 250,   600),
    (5, 200,  3500),
    (6, 150,  9800),
    (7, 100, 18500),
    (8,  70, 24000);

-- Last cutoff search saved by LastYearCutoff (MeritNoDbHelper keeps at most one row).
-- Empty on a fresh install. MeritNo must be numeric text or a number when present.
DROP TABLE IF EXISTS MF_MeritNo;
CREATE TABLE MF_MeritNo (
    MeritNo     INTEGER,
    CollegeType TEXT,
    Category    TEXT,
    SortBy      TEXT
);

-- Lists LastYearCutoff reads when a saved search exists (BranchDbHelper, CityDbHelper,
-- CollegeDbHelper). They hold the same ids as the master tables.
DROP TABLE IF EXISTS MF_Branch;
CREATE TABLE MF_Branch (
    BranchID   INTEGER PRIMARY KEY,
    BranchName TEXT NOT NULL
);
INSERT INTO MF_Branch (BranchID, BranchName) VALUES
    (1, 'Computer Engineering'),
    (2, 'Information Technology'),
    (3, 'Mechanical Engineering'),
    (4, 'Civil Engineering');

DROP TABLE IF EXISTS MF_City;
CREATE TABLE MF_City (
    CityID   INTEGER PRIMARY KEY,
    CityName TEXT NOT NULL
);
INSERT INTO MF_City (CityID, CityName) VALUES
    (1, 'Ahmedabad'),
    (2, 'Rajkot'),
    (3, 'Surat');

DROP TABLE IF EXISTS MF_College;
CREATE TABLE MF_College (
    CollegeID INTEGER PRIMARY KEY
);
INSERT INTO MF_College (CollegeID) VALUES (1), (2), (3), (4), (5);

-- Same shape as the table RegistrationDbHelper creates. That helper keeps its own database
-- file (acpc_registration.db) and does not read this one; the table is here empty only so the
-- shape is on record.
DROP TABLE IF EXISTS Registration;
CREATE TABLE Registration (
    Serial    INTEGER PRIMARY KEY AUTOINCREMENT,
    IMEI      TEXT,
    Name      TEXT,
    Mobile    TEXT,
    Email     TEXT,
    City      TEXT,
    StoreDate TEXT,
    Remarks   TEXT
);

COMMIT;
