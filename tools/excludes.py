#!/usr/bin/env python3
"""Writes the compiler excludes in pom.xml (ROOT) from a closure excludes.txt (files left out)."""
import os, re, sys
files = [l.strip() for l in open(sys.argv[1]) if l.strip()]
pom = os.environ.get('ROOT', os.path.dirname(os.path.dirname(os.path.abspath(__file__)))) + '/pom.xml'
p = open(pom).read()
body = '\n'.join('                        <exclude>%s</exclude>' % x for x in files)
block = '<!-- files that do not compile yet -->\n                    <excludes>\n%s\n                    </excludes>' % body
p = re.sub(r'<!-- (packages join as they compile|files that do not compile yet) -->\s*<(in|ex)cludes>.*?</(in|ex)cludes>', lambda m: block, p, flags=re.S)
open(pom, 'w').write(p)
print(len(files), 'excludes')
