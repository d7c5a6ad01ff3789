/*
 * Reads and rewrites Excel (.xls) workbooks through the JExcelApi (jxl) library to collect
 * ontology names, reasoner times and per-ontology metrics into result sheets. Every method is
 * static and keeps no shared state. Readers open a Workbook, scan fixed rows or a column, and
 * return a list or map. Updaters read a file, open a writable copy of it over the same path, add
 * cells, then call write() and close(). Cell references built as "A"+i are one-based, while jxl
 * Label and Number take zero-based column and row, which is why sheet row i is written at index
 * i-1. I/O and spreadsheet-format errors are printed and not rethrown.
 */
package com.prirorel.utilities;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;
import org.apache.commons.collections4.SetUtils;

public class LectureFichierExcel {

    /**
     * Prints the zero-based index of the first header cell in row 0 of the given sheet whose text
     * equals colname exactly. It returns as soon as it finds a match, and prints nothing when no
     * header matches.
     */
    public static void getColNumberByName(String filename, String colname, int indexsheet)
    {
        Workbook workbook = null;
        try {
            workbook = Workbook.getWorkbook(new java.io.File(filename));

            Sheet sheet = workbook.getSheet(indexsheet);
            System.out.println("File: "+filename);
            int cols = sheet.getColumns();

            for (int i=0; i<cols;i++)
            {
                // getCell takes (column, row), so this walks across row 0, the header row.
                String name = sheet.getCell(i, 0).getContents();
                if (name.equals(colname))
                {
                    System.out.println("Index: "+i);
                    return;
                }
            }

        } catch (BiffException | IOException e) {

            e.printStackTrace();
        } finally {
            // The finally block closes the workbook on both the early return and the error path.
            if (workbook!=null)
            {
                workbook.close();
            }
        }
    }

    /**
     * Merges the DL names in A2..A251 and the EL names in B2..B301 of the first sheet into column
     * C, and writes each merged name's profile in column D.
     */
    public static void buildOntosNamesEL_DL()
    {
        String ontosNamesFile = "./Selected_Ontologies_DL_EL.xls";

        // Both sets drop repeats, so a name listed twice in one column counts once.
        Set<String> dlNames = new HashSet<String>();
        Set<String> elNames = new HashSet<String>();

        Set<String> allNames = new HashSet<String>();
        Set<String> duplicatedNames = new HashSet<String>();


        WritableWorkbook aCopy= null;
        try {
            Workbook aWorkBook = Workbook.getWorkbook(
                    new File(ontosNamesFile));
            // Builds a writable copy of the workbook that targets the same file. The cells added
            // below are emitted by write() into that path.
            aCopy = Workbook.createWorkbook(new File(ontosNamesFile),aWorkBook);
            WritableSheet aCopySheet = aCopy.getSheet(0);

            // get DL names
            for (int i=2; i<=251; i++)
            {
                String onto = aCopySheet.getCell("A"+i).getContents();
                dlNames.add(onto);
            }

            // get EL names
            for (int i=2; i<=301; i++)
            {
                String onto = aCopySheet.getCell("B"+i).getContents();
                elNames.add(onto);
            }

            // duplicated, allNames
            for (String elOnto : elNames)
            {
                if (dlNames.contains(elOnto))
                {
                    duplicatedNames.add(elOnto);
                    System.out.println("Duplicated :"+elOnto);
                }

                allNames.add(elOnto);
            }

            // The EL names were added first, so allNames is the union of both sets. For example,
            // DL {x, y} and EL {y, z} give {x, y, z}.
            allNames.addAll(dlNames);

            //Write
            jxl.write.Label label = new jxl.write.Label(2, 0, "All Names");
            aCopySheet.addCell(label);

            label = new jxl.write.Label(3, 0, "OWL Profile");
            aCopySheet.addCell(label);

            int j = 1;
            // HashSet iteration order sets the row order, so rows need not follow the order of the
            // input columns. j starts at 1 so the first name lands just under the header.
            for (String onto : allNames)
            {
                label = new jxl.write.Label(2, j, onto);
                aCopySheet.addCell(label);

                // The EL test comes first, so a name in both lists is labelled EL. In the example
                // above, y gets EL.
                if (elNames.contains(onto))
                {
                    label = new jxl.write.Label(3, j, "EL");
                    aCopySheet.addCell(label);
                }
                else
                {
                    label = new jxl.write.Label(3, j, "DL");
                    aCopySheet.addCell(label);
                }
                j++;
            }

            // This block runs only when at least one name appears in both input lists.
            if (!duplicatedNames.isEmpty())
            {
                label = new jxl.write.Label(4, 0, "All Names");
                aCopySheet.addCell(label);

                j = 1;
                for (String onto : allNames)
                {
                    label = new jxl.write.Label(4, j, onto);
                    aCopySheet.addCell(label);

                    j++;
                }
            }

            aCopy.write();

        } catch (IOException e) {

            e.printStackTrace();
        } catch (BiffException e) {

            e.printStackTrace();
        } catch (RowsExceededException e) {

            e.printStackTrace();
        } catch (WriteException e) {

            e.printStackTrace();
        } finally
        {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }



    }
    /**
     * Copy columns in targetFile (copy)
     * @param srcFile
     * @param targetFile
     */
    public static void copyColumnsForFile(String srcFile, String targetFile, int srcIndex, int targetIndex)
    {
        WritableWorkbook aCopy= null;
        try {

            Workbook workbook = Workbook.getWorkbook(new java.io.File(srcFile));
            Sheet sheet = workbook.getSheet(0);

            Workbook aWorkBook = Workbook.getWorkbook(
                    new File(targetFile));
            aCopy = Workbook.createWorkbook(new File(targetFile),aWorkBook);
            // getSheet(1) is the second sheet, so the target file needs at least two sheets.
            WritableSheet aCopySheet = aCopy.getSheet(1);

            int srcRows = sheet.getRows();
            System.out.println("Src Rows :"+srcRows);
            int srcColums = sheet.getColumns();
            System.out.println("Src Cols :"+srcColums);

            List<String> ontosNames = new LinkedList<String>();
            List<String> colNames = new LinkedList<String>();

            // Position k-1 in ontosNames corresponds to source row k, because row 0 is the header.
            Cell[] cells = sheet.getColumn(0);
            for (int k = 1; k < srcRows; k++)
            {
                String ontoName = cells[k].getContents();
                ontosNames.add(ontoName);
            }

            // colNames keeps every header of the source row 0 in column order, so indexOf returns
            // a source column index.
            for (int j = 0; j < srcColums; j++)
            {
                String colName = sheet.getCell(j,0).getContents();
                colNames.add(colName);
            }

            // The loop bound is the length of the target's column A, and row 0 is skipped as the
            // header.
            cells = aCopySheet.getColumn(0);
            jxl.write.Label label;
            for (int i = 1; i < cells.length; i++)
            {
                String ontoName = aCopySheet.getCell(0,i).getContents();

                // copy the matching source columns for this ontology, by header name
                if (ontosNames.contains(ontoName))
                {
                    // indexOf returns the first occurrence, so a name repeated in the source takes
                    // its values from the earliest row.
                    int indice = ontosNames.indexOf(ontoName);

                    for (int j = targetIndex; j < aCopySheet.getColumns(); j++)
                    {
                        String colName = aCopySheet.getCell(j,0).getContents();
                        // A target column at index 97 headed "X" takes its values from the source
                        // column headed "X", say column 12. The value comes from source cell (12,
                        // indice+1).
                        int srcColIndice = colNames.indexOf(colName);
                        if (srcColIndice != -1)
                        {
                            label = new jxl.write.Label(j, i, sheet.getCell(srcColIndice, indice+1).getContents());
                            aCopySheet.addCell(label);
                        }
                        else
                        {
                            // Target headers with no match in the source are printed and left as
                            // they are.
                            System.out.println(colName);
                        }
                    }
                }
            }

            aCopy.write();

        } catch (BiffException | IOException e) {

            e.printStackTrace();
        }  catch (RowsExceededException e) {

            e.printStackTrace();
        } catch (WriteException e) {

            e.printStackTrace();
        } finally
        {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies metadata columns 1..10 of metadata_dl_v2.xls into columns 2..11 of the first sheet of
     * Selected_Ontologies_DL_EL.xls. Rows are matched by the ontology name in column A.
     */
    public static void updateMetaDataFile()
    {
        String metaDataFile = "./metadata_dl_v2.xls";
        String ontosMetaData = "./Selected_Ontologies_DL_EL.xls";
        WritableWorkbook aCopy = null;
        try {

            // With nCol 11, the inner loop covers source columns 1..10.
            int nCol = 11;
            Workbook workbook = Workbook.getWorkbook(new java.io.File(metaDataFile));
            Sheet sheet = workbook.getSheet(0);

            Workbook aWorkBook = Workbook.getWorkbook(
                    new File(ontosMetaData));
            aCopy = Workbook.createWorkbook(new File(ontosMetaData),aWorkBook);
            WritableSheet aCopySheet = aCopy.getSheet(0);


            List<String> ontosNames = new ArrayList<String>();
            Cell[] cells = aCopySheet.getColumn(0);
            // List index k-1 holds the name from target row k, so a found index maps back to
            // target row indice+1.
            for (int k = 1; k < cells.length; k++)
            {
                String ontoName = cells[k].getContents();
                ontosNames.add(ontoName);
            }

            jxl.write.Label label;
            // The loop runs over the length of the metadata sheet's column A and skips its header
            // row.
            for (int i = 1; i < sheet.getColumn(0).length; i++)
            {
                String ontoName = sheet.getCell(0, i).getContents();

                if (ontosNames.contains(ontoName))
                {
                    // When a name repeats in the target's column A, only its first row is filled.
                    int indice = ontosNames.indexOf(ontoName);

                    for (int j = 1; j < nCol; j++)
                    {

                        // Each value shifts one column to the right, from source column j to
                        // target column j+1. For example, metadata row 5 whose name sits at list
                        // index 3 fills target row 4, columns 2..11.
                        label = new jxl.write.Label(j+1, indice+1, sheet.getCell(j,i).getContents());
                        aCopySheet.addCell(label);
                    }
                }
            }


            aCopy.write();

        } catch (BiffException | IOException e) {

            e.printStackTrace();
        } catch (RowsExceededException e) {

            e.printStackTrace();
        } catch (WriteException e) {

            e.printStackTrace();
        } finally {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Opens a writable copy of the main file and a read-only source sheet, and writes the main
     * file back unchanged.
     */
    public static void updateSelectedOntos_DL_EL(String filepath)
    {
        String mainFile = "./Selected_Ontologies_DL_EL_all.xls";

        WritableWorkbook aCopy = null;
        try {

            // The source is read first, so a missing source leaves the main file as it was.
            Workbook workbook = Workbook.getWorkbook(new java.io.File(filepath));
            Sheet sheet = workbook.getSheet(0);

            Workbook aWorkBook = Workbook.getWorkbook(
                    new File(mainFile));
            // The copy is written back to mainFile itself, replacing its content with the same
            // cells.
            aCopy = Workbook.createWorkbook(new File(mainFile),aWorkBook);
            WritableSheet aCopySheet = aCopy.getSheet(0);

            aCopy.write();
        } catch (BiffException | IOException e) {

            e.printStackTrace();
        } finally {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For each name in A2..A169 of the first sheet, writes the numbers mapped to it across the
     * same row, starting at column B.
     */
    public static void writeGraphMetricResultFile(Map<String, Double[]> map, String file)
    {
        WritableWorkbook aCopy = null;
        try{
            Workbook aWorkBook = Workbook.getWorkbook(new File(file));
            aCopy = Workbook.createWorkbook(new File(file),aWorkBook);
            WritableSheet aCopySheet = aCopy.getSheet(0);

            // Rows 2..169 are fixed, so names below row 169 are never looked up.
            for (int i = 2; i <= 169; i++)
            {
                String onto = aCopySheet.getCell("A"+i).getContents();
                if (map.containsKey(onto))
                {
                    Double[] time = map.get(onto);
                    for (int ik = 0; ik < time.length; ik++)
                    {
                        // Array element ik goes to zero-based column ik+1. For example, an entry
                        // found in A2 puts time[0] in B2 and time[1] in C2.
                        jxl.write.Number number = new jxl.write.Number(ik+1, i-1, time[ik]);
                        aCopySheet.addCell(number);
                    }
                }

            }

            aCopy.write();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (BiffException e) {

            e.printStackTrace();
        } catch (RowsExceededException e) {

            e.printStackTrace();
        } catch (WriteException e) {

            e.printStackTrace();
        } finally
        {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the non-empty values of column columnName, from row 2 down to the row count of
     * column A, in sheet order.
     */
    public static List<String> readOntoCategoriesExcelFile(String filename, String columnName)
    {
        Workbook workbook = null;

        List<String> ontoNames = new ArrayList<String>();

        try {
            workbook = Workbook.getWorkbook(new java.io.File(filename));

            Sheet sheet = workbook.getSheet(0);
            // The bound comes from column A, not from columnName. If column A has 5 cells, rows
            // 2..5 are read, so a longer target column is cut off at row 5.
            for (int i=2; i<sheet.getColumn(0).length+1; i++)
            {
                // columnName is a column letter; "C" with i = 3 reads C3.
                Cell b = sheet.getCell(columnName+i);
                String onto = b.getContents();
                if (onto != null && !onto.isEmpty())
                {
                    ontoNames.add(onto);
                }
            }
        } catch (BiffException | IOException e) {

            e.printStackTrace();
        } finally {
            if (workbook!=null)
            {
                workbook.close();
            }
        }

        return ontoNames;

    }

    /**
     * Maps each name in B3..B206 of the first sheet to its time in column C. When that time is
     * "0", the value in column G is stored instead.
     */
    public static Map<String, String> readOREResultFile(String filepath)
    {
        Workbook workbook = null;

        Map<String, String> mapOntoRT = new HashMap<String,String>();

        try {
            workbook = Workbook.getWorkbook(new java.io.File(filepath));

            Sheet sheet = workbook.getSheet(0);
            // The bounds are fixed: rows 3 to 206, one-based.
            for (int i=3; i<207; i++)
            {
                Cell b = sheet.getCell("B"+i);
                Cell c = sheet.getCell("C"+i);
                Cell g = sheet.getCell("G"+i);
                String onto = b.getContents();
                String time = c.getContents();
                String error = g.getContents();

                // The comparison is on the exact text "0". A row with C = "0" and G = "timeout"
                // maps to "timeout", while C = "12.5" maps to "12.5".
                if (!"0".equals(time))
                    mapOntoRT.put(onto, time);
                else
                    mapOntoRT.put(onto, error);

                System.out.println("ORE Onto:"+onto+", time:"+time);

            }
        } catch (BiffException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            if (workbook!=null)
            {
                workbook.close();
            }
        }



        return mapOntoRT;
    }

    /**
     * Renames or moves origin to dest through File.renameTo; it deletes nothing itself.
     */
    public static void removeFile(String origin, String dest)
    {
        File source = new File(origin);
        File destination = new File(dest);

        source.renameTo(destination);

    }

    /**
     * Maps the names in A2..A42 of the second sheet to their B, C and D values.
     */
    public static Map<String, Integer[]> readOntologyConnexityFile(String filepath)
    {
        Workbook workbook = null;

        Map<String, Integer[]> mapOntoRT = new HashMap<String,Integer[]>();

        try {
            workbook = Workbook.getWorkbook(new java.io.File(filepath));

            // getSheet(1) reads the second sheet.
            Sheet sheet = workbook.getSheet(1);
            for (int i=2; i<=42; i++)
            {
                Cell a = sheet.getCell("A"+i);
                Cell b = sheet.getCell("B"+i);
                Cell c = sheet.getCell("C"+i);
                Cell d = sheet.getCell("D"+i);
                String onto = a.getContents();
                // Integer.valueOf throws NumberFormatException on a blank or non-integer cell.
                // That exception is not caught here: it propagates to the caller after the finally
                // block closes the workbook.
                mapOntoRT.put(onto, new Integer[]{Integer.valueOf(b.getContents()), Integer.valueOf(c.getContents()), Integer.valueOf(d.getContents())});

                System.out.println("Onto:"+onto);

            }
        } catch (BiffException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            if (workbook!=null)
            {
                workbook.close();
            }
        }



        return mapOntoRT;
    }

    /**
     * For each name in A2..A199 of the first sheet, writes its mapped text into column B of the
     * same row.
     */
    public static void updateExcelAddExpressivityCell(Map<String, String> mapOntos, String filepath)
    {


        WritableWorkbook aCopy = null;
        try{
            Workbook aWorkBook = Workbook.getWorkbook(new File(filepath));
            aCopy = Workbook.createWorkbook(new File(filepath),aWorkBook);
            WritableSheet aCopySheet = aCopy.getSheet(0);

            for (int i = 2; i <= 199; i++)
            {
                String onto = aCopySheet.getCell("A"+i).getContents();
                if (mapOntos.containsKey(onto))
                {
                    String time = mapOntos.get(onto);
                    // Column index 1 is B, and i-1 turns one-based row i into jxl's zero-based
                    // row.
                    jxl.write.Label label = new jxl.write.Label(1, i-1, time);
                    aCopySheet.addCell(label);

                }

            }

            aCopy.write();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (BiffException e) {

            e.printStackTrace();
        } catch (RowsExceededException e) {

            e.printStackTrace();
        } catch (WriteException e) {

            e.printStackTrace();
        } finally
        {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds six headers in H1..M1 of the second sheet, then writes each listed ontology's strings
     * from column H onward in its own row.
     */
    public static void updateExcelAddOntoData(Map<String, String[]> mapOntos, String filepath)
    {
        WritableWorkbook aCopy = null;
        try{
            Workbook aWorkBook = Workbook.getWorkbook(new File(filepath));
            aCopy = Workbook.createWorkbook(new File(filepath),aWorkBook);
            WritableSheet aCopySheet = aCopy.getSheet(1);

            // Column index 7 is H; the headers run from index 7 to 12 in the order of the array
            // values.
            jxl.write.Label label = new jxl.write.Label(7, 0, "Intersection");
            aCopySheet.addCell(label);
            label = new jxl.write.Label(8, 0, "Union");
            aCopySheet.addCell(label);

            label = new jxl.write.Label(9, 0, "Existentiel");
            aCopySheet.addCell(label);

            label = new jxl.write.Label(10, 0, "Universal");
            aCopySheet.addCell(label);

            label = new jxl.write.Label(11, 0, "MaxNest");
            aCopySheet.addCell(label);

            label = new jxl.write.Label(12, 0, "AxTypes");
            aCopySheet.addCell(label);

            for (int i = 2; i <= 169; i++)
            {
                String onto = aCopySheet.getCell("A"+i).getContents();
                if (mapOntos.containsKey(onto))
                {
                    String[] time = mapOntos.get(onto);
                    for (int ik = 0; ik < time.length; ik++)
                    {
                        // Element ik goes to column ik+7, so a six-element array fills H..M
                        // exactly. Longer arrays continue past M under no header.
                        label = new jxl.write.Label(ik+7, i-1, time[ik]);
                        aCopySheet.addCell(label);
                    }

                }

            }

            aCopy.write();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (BiffException e) {

            e.printStackTrace();
        } catch (RowsExceededException e) {

            e.printStackTrace();
        } catch (WriteException e) {

            e.printStackTrace();
        } finally
        {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the header "RT(O)s" in E1 of the first sheet, then writes into column E each row's
     * value from mapRT, keyed by the name in column A.
     */
    public static void createExcelConnexityRT(Map<String, Integer[]> mapConnexe, Map<String, String> mapRT, String filepath)
    {
        WritableWorkbook aCopy = null;
        try{
            Workbook aWorkBook = Workbook.getWorkbook(new File(filepath));
            aCopy = Workbook.createWorkbook(new File(filepath),aWorkBook);
            WritableSheet aCopySheet = aCopy.getSheet(0);

            jxl.write.Label label = new jxl.write.Label(4, 0, "RT(O)s");
            aCopySheet.addCell(label);

            // mapConnexe is used only for its size, which sets the last row. A size of 40 covers
            // rows 2..42.
            for (int i = 2; i <= mapConnexe.size()+2; i++)
            {
                String onto = aCopySheet.getCell("A"+i).getContents();
                String time = mapRT.get(onto);
                label = new jxl.write.Label(4, i-1, time);
                aCopySheet.addCell(label);

                System.out.println("?Copy:"+onto);

            }

            aCopy.write();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (BiffException e) {

            e.printStackTrace();
        } catch (RowsExceededException e) {

            e.printStackTrace();
        } catch (WriteException e) {

            e.printStackTrace();
        } finally
        {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes each listed ontology's integers as numbers on the third sheet, starting at column N
     * (index 13), for names in A2..A169.
     */
    public static void updateCostlyAxiomInfos(Map<String, Integer[]> mapOntos, String filepath)
    {
        WritableWorkbook aCopy = null;
        try{
            Workbook aWorkBook = Workbook.getWorkbook(new File(filepath));
            aCopy = Workbook.createWorkbook(new File(filepath),aWorkBook);
            // getSheet(2) is the third sheet, so the file needs at least three.
            WritableSheet aCopySheet = aCopy.getSheet(2);

            for (int i = 2; i <= 169; i++)
            {
                String onto = aCopySheet.getCell("A"+i).getContents();
                if (mapOntos.containsKey(onto))
                {
                    Integer[] time = mapOntos.get(onto);
                    for (int ik = 0; ik < time.length; ik++)
                    {
                        jxl.write.Number number = new jxl.write.Number(ik+13, i-1, time[ik]);
                        aCopySheet.addCell(number);
                    }

                }

            }

            aCopy.write();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (BiffException e) {

            e.printStackTrace();
        } catch (RowsExceededException e) {

            e.printStackTrace();
        } catch (WriteException e) {

            e.printStackTrace();
        } finally
        {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes, for names in A3..A29 of the first sheet, the string infos of each connected
     * component, placed one after another along the row.
     */
    public static void updateConnexityInfos(Map<String, Map<Integer, String[]>> mapOntos, String filepath)
    {
        WritableWorkbook aCopy = null;
        try{
            Workbook aWorkBook = Workbook.getWorkbook(new File(filepath));
            aCopy = Workbook.createWorkbook(new File(filepath),aWorkBook);
            WritableSheet aCopySheet = aCopy.getSheet(0);

            for (int i = 3; i <= 29; i++)
            {
                String onto = aCopySheet.getCell("A"+i).getContents();
                if (mapOntos.containsKey(onto))
                {
                    Map<Integer, String[]> map = mapOntos.get(onto);
                    // each component's infos are written one after another, starting at column 16
                    int start = 16;
                    // keySet order of the inner map decides the component order. For example, two
                    // components with three infos each fill columns 16..18 and 19..21.
                    for (Integer id : map.keySet())
                    {

                        String[] infos = map.get(id);

                        for (int ik = 0; ik < infos.length; ik++)
                        {
                            jxl.write.Label label = new jxl.write.Label(ik+start, i-1,infos[ik]);
                            aCopySheet.addCell(label);
                        }

                        // Moving start by the array length keeps components from overwriting each
                        // other even when their lengths differ.
                        start+=infos.length;
                    }

                }

            }

            aCopy.write();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (BiffException e) {

            e.printStackTrace();
        } catch (RowsExceededException e) {

            e.printStackTrace();
        } catch (WriteException e) {

            e.printStackTrace();
        } finally
        {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes one header per axiom type from column N (index 13) in row 0 of the second sheet. It
     * then gives each listed ontology a count in every type column, with 0 where the type is
     * absent.
     */
    public static void updateAxiomsInfos(Map<String, Map<String, Integer>> mapOntos, Set<String> axiomTypes, String filepath)
    {
        WritableWorkbook aCopy = null;
        try{
            Workbook aWorkBook = Workbook.getWorkbook(new File(filepath));
            aCopy = Workbook.createWorkbook(new File(filepath),aWorkBook);
            WritableSheet aCopySheet = aCopy.getSheet(1);

            int j = 13;
            // positions records the column chosen for each type, so the rows below line up with
            // the headers whatever order the set iterates in.
            Map<String,Integer> positions = new HashMap<String,Integer>();
            for (String axiomType : axiomTypes)
            {
                jxl.write.Label label = new jxl.write.Label(j, 0, axiomType);
                aCopySheet.addCell(label);

                positions.put(axiomType, j);

                j++;
            }

            for (int i = 2; i <= 169; i++)
            {
                String onto = aCopySheet.getCell("A"+i).getContents();
                if (mapOntos.containsKey(onto))
                {
                    Map<String, Integer> map = mapOntos.get(onto);

                    for (String type : map.keySet())
                    {
                        // Every key in an ontology's map must also be in axiomTypes. Otherwise
                        // positions.get returns null and unboxing it throws NullPointerException,
                        // which is not caught here.
                        int value = map.get(type);
                        jxl.write.Number number = new jxl.write.Number(positions.get(type), i-1, value);
                        aCopySheet.addCell(number);
                    }

                    // SetUtils.difference yields the types in axiomTypes missing from this
                    // ontology's map, so every header column of the row gets a value.
                    Set<String> notInTypes = SetUtils.difference(axiomTypes, map.keySet());
                    for (String type : notInTypes)
                    {
                        jxl.write.Number number = new jxl.write.Number(positions.get(type), i-1, 0);
                        aCopySheet.addCell(number);
                    }

                }

            }

            aCopy.write();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (BiffException e) {

            e.printStackTrace();
        } catch (RowsExceededException e) {

            e.printStackTrace();
        } catch (WriteException e) {

            e.printStackTrace();
        } finally
        {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads names, expressivity and axiom counts from columns A, B and G of one workbook. It then
     * fills columns C and D of forAnova.xls for the rows whose column-A name matches.
     */
    public static void updateAnovaFileAddMissingData()
    {
        String filename = "D:/Projet_These/ORE_Evaluation/ORE2013_ConnectedEvaluation.xls";
        Workbook workbook = null;
        String nameColumn = "A";
        String expressivityColumn = "B";
        String axiomColumn = "G";

        // The arrays hold at most 170 entries; more non-empty names would raise
        // ArrayIndexOutOfBoundsException on the next assignment.
        String[] expDls = new String[170];
        String[] axioms = new String[170];
        int j = 0;
        Map<String,Integer> mapOntos = new HashMap<String,Integer>();
        try {
            workbook = Workbook.getWorkbook(new java.io.File(filename));

            Sheet sheet = workbook.getSheet(0);
            // As in readOntoCategoriesExcelFile, the row count comes from column A, and rows
            // 2..length are read.
            for (int i=2; i<sheet.getColumn(0).length+1; i++)
            {
                Cell a = sheet.getCell(nameColumn+i);
                Cell b = sheet.getCell(expressivityColumn+i);
                Cell c = sheet.getCell(axiomColumn+i);
                String onto = a.getContents();
                String exp = b.getContents();
                String axiom = c.getContents();

                // Only rows with a name advance j, so j packs the entries densely and mapOntos
                // records each name's slot. A repeated name points to its last slot.
                if (onto != null && !onto.isEmpty())
                {
                    mapOntos.put(onto, j);
                    expDls[j] = exp;
                    axioms[j] = axiom;

                    j++;
                }

            }
        } catch (BiffException | IOException e) {

            e.printStackTrace();
        } finally {
            if (workbook!=null)
            {
                workbook.close();
            }
        }

        // This second phase runs even when the first one failed; mapOntos is then empty and no
        // cell is added.
        String anovaFile = "./forAnova.xls";
        WritableWorkbook aCopy = null;
        try{
            Workbook aWorkBook = Workbook.getWorkbook(new File(anovaFile));
            aCopy = Workbook.createWorkbook(new File(anovaFile),aWorkBook);
            WritableSheet aCopySheet = aCopy.getSheet(0);

            // Rows 2..168 of the target's first sheet are scanned.
            for (int i = 2; i <= 168; i++)
            {
                String onto = aCopySheet.getCell("A"+i).getContents();
                // replace removes every ".txt" in the name, not just a suffix. For example,
                // "foo.txt" in A5 matches the source "foo" stored at slot 7, and row index 4
                // receives expDls[7] in column C and axioms[7] in column D.
                if (mapOntos.containsKey(onto.replace(".txt", "")))
                {
                    Integer index = mapOntos.get(onto.replace(".txt", ""));

                    jxl.write.Label dl = new jxl.write.Label(2, i-1, expDls[index]);
                    aCopySheet.addCell(dl);

                    jxl.write.Label nbAxioms = new jxl.write.Label(3, i-1, axioms[index]);
                    aCopySheet.addCell(nbAxioms);

                }

            }

            aCopy.write();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (BiffException e) {

            e.printStackTrace();
        } catch (RowsExceededException e) {

            e.printStackTrace();
        } catch (WriteException e) {

            e.printStackTrace();
        } finally
        {
            if (aCopy != null)
            {
                try {
                    aCopy.close();
                } catch (WriteException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        String src = "./ORE2015/TestSet_Ontos.xls";
        String target = "./ORE2015/ORE2015_FullOntos.xls";
        // In the target, copyColumnsForFile copies columns from index 97 onward. 97 is column CT,
        // counting from A as 0.
        int srcI = 97;
        int targetI = 97;

        copyColumnsForFile(src, target, srcI, targetI);
    }


}
