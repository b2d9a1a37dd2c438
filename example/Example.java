/*
 * Runs a COBOL listing scanner over a header line and five source lines. For each line it prints
 * the statement number, whether the line is a comment, and its tokens. It then decodes three
 * symbol attributes from their codes.
 */
import com.ca.testingtools.common.Attribute;
import com.ca.testingtools.common.scanCOBOL;

/**
 * A caller of the library: scans a few lines of a COBOL listing and decodes a few symbol
 * attributes.
 */
public class Example {
	public static void main(String[] args) {
		String[] listing = {
			"PP 5655-000 COBOL COMPILER LISTING            DATE 12/12/2026",
			"  000001         000100 IDENTIFICATION DIVISION.",
			"  000002         000200 PROGRAM-ID. HELLO.",
			"  000003         000300* SAYS HELLO",
			"  000004         000400 PROCEDURE DIVISION.",
			"  000005         000500     DISPLAY 'HELLO WORLD'.",
		};
		// With "20", each source line starts with a six-column statement number after two blanks.
		scanCOBOL scanner = new scanCOBOL("20");
		for (String line : listing) {
			int statement = scanner.getStatement(line);
			// The header line has no statement number, so getStatement gives -1 and the line is
			// only echoed.
			if (statement < 0) {
				System.out.println("not a source line: " + line.trim());
			} else {
				// Tokens come from the source segment alone, so the statement number column is not
				// among them.
				System.out.printf("%6d %-7s %s%n", statement, scanner.isCommentLine(line) ? "comment" : "code",
					scanner.getStringTokens(scanner.getSourceSegment(line)));
			}
		}
		System.out.println("COBOL version 20: " + Attribute.toString("gt_m_cty", "20"));
		System.out.println("language 20:      " + Attribute.toString("gt_m_lang", "20"));
		System.out.println("usage 3:          " + Attribute.toString("gt_usag", "3"));
	}
}
