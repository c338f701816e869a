#!/usr/bin/env python3
"""Finds the largest set of source files that compile together on their own (no sourcepath).
usage: tools/closure.py OUTDIR  -> writes OUTDIR/excludes.txt (paths relative to their source root);
then tools/excludes.py OUTDIR/excludes.txt puts them in pom.xml. Needs target/ from a Maven build
(mvn -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt)."""
import os, re, subprocess, sys
root = os.environ.get('ROOT', os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
out = sys.argv[1]
os.makedirs(out, exist_ok=True)
os.chdir(root)
subprocess.run(['python3', 'tools/resources.py'], env=dict(os.environ, RES_OUT=out), check=True, stdout=subprocess.DEVNULL)
cp = 'target/classes:' + open('target/cp.txt').read().strip()
files = []
for base in ['src/main/java', 'stubs']:
    for d, _, fs in os.walk(base):
        files += [os.path.join(d, f) for f in fs if f.endswith('.java')]
gen = []
for d, _, fs in os.walk(out + '/generated-sources/r'):
    gen += [os.path.join(d, f) for f in fs if f.endswith('.java')]
alive = set(files)
err = re.compile(r'^(\S+\.java):\d+: error')
for rnd in range(80):
    open(out + '/files.txt', 'w').write('\n'.join(sorted(alive) + gen))
    subprocess.run(['rm', '-rf', out + '/classes'])
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-Xmaxerrs', '1000000',
                        '-XDshould-stop.ifError=FLOW', '-implicit:none', '-proc:full', '-d', out + '/classes',
                        '-cp', cp, '-sourcepath', '', '@' + out + '/files.txt'], capture_output=True, text=True)
    bad = {m.group(1) for m in map(err.match, r.stderr.splitlines()) if m} & alive
    print('round', rnd, 'files', len(alive), 'bad', len(bad), file=sys.stderr)
    if not bad:
        if r.returncode:
            print(r.stderr[-3000:], file=sys.stderr)
            sys.exit(1)
        break
    alive -= bad
dead = sorted(set(files) - alive)
rel = [f.split('/', 3)[3] if f.startswith('src/main/java/') else f.split('/', 1)[1] for f in dead]
open(out + '/excludes.txt', 'w').write('\n'.join(rel))
print(len(alive), 'files compile,', len(dead), 'left out')
